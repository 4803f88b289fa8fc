/*
 * Lists the available combos. On each resume it asks VPlayer for the agenda list, passing device,
 * user and app-key parameters, and shows the result. It then fetches participant counts for the
 * listed combos and redraws the list. A tapped row arrives as a ComboClickEvent over the event bus
 * and opens ComboDetailActivity with that combo as a parcel. Bus registration depends on
 * visibility, so taps are handled only while this fragment is registered.
 */
package cn.eltevia.runner.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.InjectView;

import cn.eltevia.runner.R;
import cn.eltevia.runner.common.AppContext;
import cn.eltevia.runner.common.net.NetService;
import cn.eltevia.runner.common.util.AppUtils;
import cn.eltevia.runner.common.util.DeviceUtils;
import cn.eltevia.runner.common.util.EncodeUtils;
import cn.eltevia.runner.data.UserSettings;
import cn.eltevia.runner.event.ComboClickEvent;
import cn.eltevia.runner.model.ComboPaticipantsModel;
import cn.eltevia.runner.model.RComboModel;
import cn.eltevia.runner.ui.activity.ComboDetailActivity;
import cn.eltevia.runner.ui.adapter.ComboListAdapter;
import cn.eltevia.runner.ui.view.recycler.RecyclerLoadingView;
import cn.eltevia.runner.util.JsonUtils;
import cn.eltevia.runner.util.UrlBuilder;
import cn.eltevia.vplayer.VPlayer;
import cn.eltevia.vplayer.VPlayerFetchAgendaCallback;
import cn.eltevia.vplayer.VPlayerParams;
import cn.eltevia.vplayer.common.util.DisplayUtils;

import com.android.volley.Response;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class ComboListFragment extends BaseFragment {

    @InjectView(R.id.recycler_loading_view)
    RecyclerLoadingView mRecyclerLoadingView;

    ComboListAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.combo_list_layout;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        adapter = new ComboListAdapter(this);
        mRecyclerLoadingView.setAdapter(adapter);
        // 6 dp, converted to pixels for the screen density.
        mRecyclerLoadingView.setDividerPadding(DisplayUtils.dip2px(getActivity(), 6));
    }

    @Override
    public void registerBus() {
        // Registers only when the fragment is not yet registered and isVisibleToUser() is true.
        // Repeated calls therefore add no second registration, and a fragment that is not visible
        // does not handle ComboClickEvents.
        if (!AppContext.getEventBus().isRegistered(this) && isVisibleToUser()) {
            AppContext.getEventBus().register(this);
        }
    }

    @Override
    public void unregisterBus() {
        AppContext.getEventBus().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads on every resume, so returning from the detail screen fetches the list and the
        // counts again.
        loadAgendas();
    }


    public void onEventMainThread(ComboClickEvent comboClickEvent) {
        // The position indexes the adapter directly, because this list has no header row, unlike
        // the one in ComboDetailFragment.
        RComboModel rComboModel = adapter.getItem(comboClickEvent.getPosition());
        Intent intent = new Intent(getActivity(), ComboDetailActivity.class);
        // This key must match the one ComboDetailFragment reads in initView.
        intent.putExtra("extra_combo_parcel", rComboModel);
        startActivity(intent);
    }


    private static VPlayerParams buildVPlayerParams() {
        String deviceId = DeviceUtils.getDeviceId();
        String userId = UserSettings.getUserId();
        // The app key goes through EncodeUtils.encode; the device and user ids are passed as they
        // are.
        String appKey = EncodeUtils.encode(AppUtils.getAppKey(AppContext.getContext()));
        return new VPlayerParams(deviceId, appKey, userId);
    }

    /**
     * Puts the combo codes into a JSON array in list order, for use in the participants URL. Two
     * combos give a two-element array, and an empty list gives [].
     */
    private String buildComboCodesJson(List<RComboModel> combos) {
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < combos.size(); i++) {
            jsonArray.put(combos.get(i).getCombo().getCode());
        }

        return jsonArray.toString();
    }

    /**
     * Gives each listed combo the back end's count of its participants; a failed request leaves
     * the list as it is.
     */
    private void loadParticipants(final List<RComboModel> combos) {
        NetService.get(UrlBuilder.getComboParticipantsUrl(buildComboCodesJson(combos)), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                ComboPaticipantsModel model = JsonUtils.fromJson(response, ComboPaticipantsModel.class);
                // A non-zero error code leaves the current counts unchanged.
                if (model.getError_code() != 0) {
                    return;
                }
                Map<String, Integer> counts = model.getComboPaticipants();
                for (RComboModel combo : combos) {
                    // Combos that are missing from the response keep their current count.
                    if (counts.containsKey(combo.getCombo().getCode())) {
                        combo.setParticipantCount(counts.get(combo.getCombo().getCode()));
                    }
                }
                // The counts are set on the combo objects themselves, so only a redraw is needed.
                adapter.notifyDataSetChanged();
            }
        }, null);
    }

    private void loadAgendas() {
        // The spinner is hidden on both success and error.
        mRecyclerLoadingView.progressVisible(true);
        VPlayer.asyncFetchAgendas(buildVPlayerParams(), new VPlayerFetchAgendaCallback() {
            @Override
            public void onSuccess(List<RComboModel> list) {
                mRecyclerLoadingView.progressVisible(false);
                // The list is shown before the counts arrive; loadParticipants fills them in
                // afterwards.
                adapter.setData(list);
                loadParticipants(list);
            }

            @Override
            public void onError(String errorMsg) {
                mRecyclerLoadingView.progressVisible(false);
            }
        });
    }
}
