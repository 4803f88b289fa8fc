/*
 * Synchronizes the locally stored agendas and combos with a server through a chain of up to four
 * HTTP requests, then reports view models through the callback. check() starts with checkAgenda.
 * Its answer decides whether getAgenda runs before checkCombo, and checkCombo's answer decides
 * whether getCombo runs. Each response is parsed and stored on a ThreadPool worker, and database
 * writes are grouped in DaoManager.runInTx calls. A failed step ends the chain with onFailed(-1)
 * when a callback is set; success ends with onResult, code 1 after downloading combos and code 0
 * when cached data is reported.
 */
package cn.eltevia.vplayer.domain;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import cn.eltevia.vplayer.IVPlayerCallback;
import cn.eltevia.vplayer.VPlayerParams;
import cn.eltevia.vplayer.common.debug.VLog;
import cn.eltevia.vplayer.common.request.VRequestLoader;
import cn.eltevia.vplayer.common.thread.ThreadPool;
import cn.eltevia.vplayer.common.util.PreferenceUtils;
import cn.eltevia.vplayer.dao.Agenda;
import cn.eltevia.vplayer.dao.Combo;
import cn.eltevia.vplayer.db.DaoManager;
import cn.eltevia.vplayer.model.entity.AgendaEntity;
import cn.eltevia.vplayer.model.entity.CheckAgendaMsg;
import cn.eltevia.vplayer.model.entity.CheckComboMsg;
import cn.eltevia.vplayer.model.entity.ComboEntity;
import cn.eltevia.vplayer.model.entity.GetAgendaMsg;
import cn.eltevia.vplayer.model.entity.GetComboMsg;
import cn.eltevia.vplayer.model.entity.MsgUtils;
import cn.eltevia.vplayer.model.viewmodel.AgendaViewModel;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VPlayerFetcher {

    private static final String TAG = "VPlayerFetcher";
    /**
     * Supplies the app id, pc and uid for every request URL; check() reads them once and passes
     * them down the chain.
     */
    VPlayerParams mParams;
    /**
     * May be null; every path checks it before calling onResult or onFailed.
     */
    IVPlayerCallback mCallback;

    public VPlayerFetcher(IVPlayerCallback callback, VPlayerParams params) {
        this.mCallback = callback;
        this.mParams = params;
    }

    /**
     * Returns the days whose agenda is missing locally or older than the server copy, comparing
     * the stored version with the server's updatetime. For example, a local day 3 at version 100
     * against updatetime 120 is returned, at version 120 it is not, and a day with no local row is
     * always returned.
     */
    final List<Integer> getUpdateDays(CheckAgendaMsg checkAgendaMsg) {
        List<AgendaEntity> agendaEntities = checkAgendaMsg.getAgendaEntities();
        List<Integer> needUpdateDays = new ArrayList<>();
        for (AgendaEntity agendaEntity : agendaEntities) {
            // Agendas are stored under the day number as a string code, so the int day is
            // converted for the lookup.
            Agenda agenda = DaoManager.getAgenda(String.valueOf(agendaEntity.getDay()));
            if (agenda == null || agenda.getVersion() < agendaEntity.getUpdatetime()) {
                needUpdateDays.add(agendaEntity.getDay());
            }
        }
        return needUpdateDays;
    }

    /**
     * Collects every server day as a string so deleteUnusedAgendas can compare them with the
     * string codes of local agendas.
     */
    final List<String> getAllDays(CheckAgendaMsg checkAgendaMsg) {
        List<AgendaEntity> agendaEntities = checkAgendaMsg.getAgendaEntities();
        List<String> allDays = new ArrayList<>();
        for (AgendaEntity agendaEntity : agendaEntities) {
            allDays.add(String.valueOf(agendaEntity.getDay()));
        }
        return allDays;
    }

    /**
     * Entry point. It reads the request parameters from mParams and the static sport level, then
     * starts the chain and returns at once because the requests run asynchronously.
     */
    public void check() {
        String appId = mParams.getAppId();
        String pc = mParams.getPc();
        String uid = mParams.getUid();
        int sportLevel = VPlayerParams.getSportLevel();
        checkAgenda(appId, pc, uid, sportLevel);
    }

    private void checkAgenda(final String appId, final String pc, final String uid, final int sportLevel) {
        VLog.i(TAG, " checkAgenda : " + VUrlUtils.formatCheckAgendaUrl(appId, uid, pc, sportLevel));
        VRequestLoader.loadData(VUrlUtils.formatCheckAgendaUrl(appId, uid, pc, sportLevel), new Response.Listener<String>() {
            @Override
            public void onResponse(final String ret) {
                VLog.i(TAG, " checkAgenda onResponse: " + ret);
                // Parsing and database work move off the response thread onto a worker.
                ThreadPool.runOnWorker(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(ret)) {
                            CheckAgendaMsg msg = JsonFractory.fromJson(ret, CheckAgendaMsg.class);
                            if (MsgUtils.isSuccess(msg.getError_code())) {
                                List<Integer> needUpdateAgendas = getUpdateDays(msg);
                                List<String> agendasToKeep = getAllDays(msg);
                                // Stale local agendas are pruned before any fetch, so a day the
                                // server no longer lists is removed even when nothing needs
                                // downloading.
                                deleteUnusedAgendas(agendasToKeep);
                                if (needUpdateAgendas != null && !needUpdateAgendas.isEmpty()) {
                                    // Only the outdated days are fetched, joined into one code
                                    // list by Utils.formatArray.
                                    String codeNameList = Utils.formatArray(needUpdateAgendas.toArray());
                                    getAgenda(appId, pc, uid, sportLevel, codeNameList);
                                } else {
                                    // No agenda changed, so every local combo is sent with its
                                    // stored version for the server to compare.
                                    Map<String, Integer> allComboCodeAndVersions = new ArrayMap<>();
                                    List<Combo> allCombos = DaoManager.getAllCombos();
                                    for (Combo combo : allCombos) {
                                        allComboCodeAndVersions.put(combo.getCode(), combo.getVersion());
                                    }
                                    checkCombo(appId, pc, uid, Utils.formatCheckComboJson(allComboCodeAndVersions));
                                }
                            } else {
                                // A non-success error code from the server ends the chain.
                                if (mCallback != null) {
                                    mCallback.onFailed(-1);
                                }
                            }
                        } else {
                            if (mCallback != null) {
                                mCallback.onFailed(-1);
                            }
                        }
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                VLog.i(TAG, "onErr : " + volleyError);
                if (mCallback != null) {
                    mCallback.onFailed(-1);
                }
            }
        });
    }

    /**
     * Downloads the listed agendas, saves them with their combo links, then continues to
     * checkCombo with the combos those agendas reference.
     */
    final void getAgenda(final String appId, final String pc, final String uid, final int sportLevel, final String codeNameList) {
        VLog.i(TAG, " getAgenda : " + VUrlUtils.formatGetAgendaUrl(appId, uid, pc, sportLevel, codeNameList));
        VRequestLoader.loadData(VUrlUtils.formatGetAgendaUrl(appId, uid, pc, sportLevel, codeNameList), new Response.Listener<String>() {
            @Override
            public void onResponse(final String ret) {
                VLog.i(TAG, " getAgenda  onResponse" + ret);
                ThreadPool.runOnWorker(new Runnable() {
                    @Override
                    public void run() {
                        GetAgendaMsg msg = JsonFractory.fromJson(ret, GetAgendaMsg.class);
                        if (msg != null && MsgUtils.isSuccess(msg.getError_code())) {
                            final List<AgendaEntity> agendaEntities = msg.getAgendas();
                            // Agenda rows and their agenda-combo links are written inside a single
                            // runInTx call.
                            DaoManager.runInTx(new Runnable() {
                                @Override
                                public void run() {
                                    DaoManager.batchInsertOrUpdateAgenda(Converter.convertToAgendas(agendaEntities));
                                    for (AgendaEntity agendaEntity : agendaEntities) {
                                        DaoManager.batchInsertOrUpdateAgendaCombo(String.valueOf(agendaEntity.getDay()),
                                                Converter.convertToAgendaCombos(agendaEntity, agendaEntity.getCombo_info()));
                                    }
                                }
                            });

                            // Combos of the new agendas start at version 0; locally stored combos override with their version
                            Map<String, Integer> allAgendaCombos = new ArrayMap<>();
                            for (AgendaEntity agendaEntity : agendaEntities) {
                                for (AgendaEntity.AgendaComboEntity agendaComboEntity : agendaEntity.getCombo_info()) {
                                    allAgendaCombos.put(agendaComboEntity.getCode_name(), 0);
                                }
                            }
                            // Because put replaces an existing key, a local version overrides the
                            // 0. For example, agendas referencing combos A and B, with A stored
                            // locally at version 4, give {A=4, B=0}. Local combos that no agenda
                            // references are sent as well.
                            List<Combo> allLocalCombos = DaoManager.getAllCombos();
                            for (Combo combo : allLocalCombos) {
                                allAgendaCombos.put(combo.getCode(), combo.getVersion());
                            }
                            checkCombo(appId, pc, uid, Utils.formatCheckComboJson(allAgendaCombos));
                        } else {
                            if (mCallback != null) {
                                mCallback.onFailed(-1);
                            }
                        }
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (mCallback != null) {
                    mCallback.onFailed(-1);
                }
            }
        });
    }

    /**
     * Sends the code-to-version JSON, then either downloads the combos the server marks for update
     * or reports what is cached. It is public, so it can be started without the agenda steps.
     */
    public void checkCombo(final String appId, final String pc, final String uid, final String json) {
        VLog.i(TAG, "checkCombo : " + VUrlUtils.formatCheckComboUrl(appId, uid, pc, json));
        VRequestLoader.loadData(VUrlUtils.formatCheckComboUrl(appId, uid, pc, json), new Response.Listener<String>() {
            @Override
            public void onResponse(final String ret) {
                ThreadPool.runOnWorker(new Runnable() {
                    @Override
                    public void run() {
                        VLog.i(TAG, " checkCombo onResponse: " + ret);
                        CheckComboMsg msg = JsonFractory.fromJson(ret, CheckComboMsg.class);
                        // Any other outcome, including an empty answer or a non-success error code,
                        // still reports the cached agendas with code 0 and stamps the cache time.
                        if (msg != null && MsgUtils.isSuccess(msg.getError_code()) && msg.isNeedUpdate()) {
                            // Only the codes the server lists are requested.
                            String comboCodeNameList = Utils.formatArray(msg.getComboCodesArray());
                            getCombo(appId, pc, uid, comboCodeNameList);
                        } else {
                            if (mCallback != null) {
                                List<AgendaViewModel> agendaViewModels = ViewModelGenerater.getAgendas(mCallback);
                                mCallback.onResult(0, agendaViewModels);
                                // Stored in seconds since the epoch; on this path it is written
                                // only when a callback is set.
                                PreferenceUtils.setSettingLong("pref_cache_update_time", System.currentTimeMillis() / 1000);
                            }
                        }
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (mCallback != null) {
                    mCallback.onFailed(-1);
                }
            }
        });
    }

    /**
     * Downloads the listed combos, stores them with their motions and combo-motion links, stamps
     * the cache time and reports code 1. Code 1 marks freshly downloaded data, as opposed to the 0
     * of the cached path in checkCombo.
     */
    final void getCombo(String appId, String pc, String uid, String comboCodeList) {
        VLog.i(TAG, "getCombo : " + VUrlUtils.formatGetComboUrl(appId, uid, pc, comboCodeList));
        VRequestLoader.loadData(VUrlUtils.formatGetComboUrl(appId, uid, pc, comboCodeList), new Response.Listener<String>() {
            @Override
            public void onResponse(final String ret) {
                VLog.i(TAG, "getCombo onResponse: " + ret);
                ThreadPool.runOnWorker(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(ret)) {
                            final GetComboMsg msg = JsonFractory.fromJson(ret, GetComboMsg.class);
                            if (MsgUtils.isSuccess(msg.getError_code())) {
                                DaoManager.runInTx(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Combos, motions and combo-motion links for the whole
                                        // response go into one runInTx call.
                                        DaoManager.batchInsertOrUpdateCombos(Converter.convertToCombos(msg.getCombos()));
                                        for (ComboEntity e : msg.getCombos()) {
                                            DaoManager.batchInsertOrUpdateMotions(Converter.convertToMotions(e.getMotions()));
                                            DaoManager.batchInsertOrUpdateComboMotions(e.getCode_name(), Converter.convertToComboMotions(e));
                                        }
                                    }
                                });
                                // The cache time is stamped before the view models are built,
                                // whether or not a callback is set.
                                PreferenceUtils.setSettingLong("pref_cache_update_time", System.currentTimeMillis() / 1000);
                                List<AgendaViewModel> agendaViewModels = ViewModelGenerater.getAgendas(mCallback);
                                // Nothing is reported when the generator returns null.
                                if (agendaViewModels != null && mCallback != null) {
                                    mCallback.onResult(1, agendaViewModels);
                                }
                            } else {
                                if (mCallback != null) {
                                    mCallback.onFailed(-1);
                                }
                            }
                        } else {
                            if (mCallback != null) {
                                mCallback.onFailed(-1);
                            }
                        }
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (mCallback != null) {
                    mCallback.onFailed(-1);
                }
            }
        });
    }

    /**
     * Removes each local agenda whose code is not among the server days, together with its
     * agenda-combo rows. A null or empty list returns before the database is touched, so an empty
     * server answer deletes nothing. For example, local codes 1, 2 and 5 against server days 1 and
     * 2 remove only agenda 5.
     */
    final void deleteUnusedAgendas(List<String> allDays) {
        VLog.i("dozen", " delete unused agendas : " + allDays);
        if (allDays == null || allDays.isEmpty()) return;
        final List<Agenda> localAllAgendas = DaoManager.getAllAgendas();
        if (localAllAgendas == null) return;
        for (final Agenda agenda : localAllAgendas) {
            if (!allDays.contains(agenda.getCode())) {
                // Each removed agenda gets its own transaction, which covers both the agenda row
                // and its combo links.
                DaoManager.runInTx(new Runnable() {
                    @Override
                    public void run() {
                        DaoManager.removeAgenda(agenda);
                        DaoManager.removeAgendaCombos(DaoManager.getAgendaCombos(agenda.getCode()));
                    }
                });
            }
        }
    }
}
