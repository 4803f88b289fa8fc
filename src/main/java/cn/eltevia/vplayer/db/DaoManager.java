/*
 * Stores and queries the plan in a single SQLite database. Three tables (agenda, combo, motion)
 * are keyed by code and written with replace-on-conflict. Two link tables (agenda_combo,
 * combo_motion) have no key; each is rewritten per parent by deleting that parent's rows and
 * inserting the new ones. Every method goes through db(), which ties the database helper to the
 * context held by VPlayerConfig. Row readers map columns by index, so they depend on the column
 * order in DbHelper.onCreate.
 */
package cn.eltevia.vplayer.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.eltevia.vplayer.common.VPlayerConfig;
import cn.eltevia.vplayer.dao.Agenda;
import cn.eltevia.vplayer.dao.AgendaCombo;
import cn.eltevia.vplayer.dao.Combo;
import cn.eltevia.vplayer.dao.ComboMotion;
import cn.eltevia.vplayer.dao.Motion;

import java.util.ArrayList;
import java.util.List;

/**
 * The library's SQLite cache of agendas, combos, motions and the rows that link them.
 */
public class DaoManager {

    /**
     * Recreated whenever the configured context object changes; sContext remembers which context
     * this helper belongs to.
     */
    private static DbHelper sHelper;
    private static Context sContext;

    /**
     * Synchronized so that two threads calling at once see one helper. The comparison is by
     * reference, so a new helper is built on the first call and after init with a different
     * context object.
     */
    private static synchronized SQLiteDatabase db() {
        // one helper for the context the host app configured
        if (sContext != VPlayerConfig.getAppContext()) {
            sContext = VPlayerConfig.getAppContext();
            sHelper = new DbHelper(sContext);
        }
        return sHelper.getWritableDatabase();
    }

    /**
     * Runs the work in one transaction: all of it is stored, or none.
     */
    public static void runInTx(Runnable work) {
        // The work's own db() calls get the same helper's database, so their writes join this
        // transaction.
        SQLiteDatabase db = db();
        db.beginTransaction();
        try {
            // If the work throws, setTransactionSuccessful is skipped. endTransaction then rolls
            // everything back, and the exception passes to the caller.
            work.run();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public static Agenda getAgenda(String code) {
        // Code is the primary key, so at most one row matches; null when none does.
        List<Agenda> agendas = queryAgendas("code = ?", new String[]{code});
        return agendas.isEmpty() ? null : agendas.get(0);
    }

    public static List<Agenda> getAllAgendas() {
        return queryAgendas(null, null);
    }

    private static List<Agenda> queryAgendas(String selection, String[] args) {
        List<Agenda> list = new ArrayList<>();
        // Sorting by the code cast to an integer orders days numerically: "9" comes before "10",
        // whereas text order would put "10" first.
        Cursor c = db().query("agenda", null, selection, args, null, null, "CAST(code AS INTEGER)");
        while (c.moveToNext()) {
            // Column indexes 0 to 4 follow the agenda table's declaration: code, version, name,
            // description, image_url.
            list.add(new Agenda(c.getString(0), c.getInt(1), c.getString(2), c.getString(3), c.getString(4)));
        }
        c.close();
        return list;
    }

    public static void batchInsertOrUpdateAgenda(List<Agenda> agendas) {
        for (Agenda agenda : agendas) {
            ContentValues values = new ContentValues();
            values.put("code", agenda.getCode());
            values.put("version", agenda.getVersion());
            values.put("name", agenda.getName());
            values.put("description", agenda.getDesc());
            values.put("image_url", agenda.getImage_url());
            // With CONFLICT_REPLACE, a row whose code already exists is replaced instead of
            // causing an error.
            db().insertWithOnConflict("agenda", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    public static void removeAgenda(Agenda agenda) {
        // Deletes only the agenda row; its agenda_combo links remain.
        db().delete("agenda", "code = ?", new String[]{agenda.getCode()});
    }

    public static List<AgendaCombo> getAgendaCombos(String agendaCode) {
        List<AgendaCombo> list = new ArrayList<>();
        // Sorting by rowid returns the combos in insertion order, which is the list order given to
        // batchInsertOrUpdateAgendaCombo.
        Cursor c = db().query("agenda_combo", null, "agenda_code = ?", new String[]{agendaCode}, null, null, "rowid");
        while (c.moveToNext()) {
            list.add(new AgendaCombo(c.getString(0), c.getString(1), c.getInt(2), c.getInt(3) != 0));
        }
        c.close();
        return list;
    }

    /**
     * Replaces the day's combo list with the given one.
     */
    public static void batchInsertOrUpdateAgendaCombo(String agendaCode, List<AgendaCombo> agendaCombos) {
        // agenda_combo has no key, so the day's old rows are deleted first. Otherwise they would
        // stay beside the new ones. An empty list therefore leaves the day with no combos.
        db().delete("agenda_combo", "agenda_code = ?", new String[]{agendaCode});
        for (AgendaCombo agendaCombo : agendaCombos) {
            ContentValues values = new ContentValues();
            values.put("agenda_code", agendaCombo.getAgendaCode());
            values.put("combo_code", agendaCombo.getComboCode());
            values.put("continuity", agendaCombo.getContinuity());
            // SQLite has no boolean type, so the flag is stored as 1 or 0.
            values.put("play_next", agendaCombo.isPlayNext() ? 1 : 0);
            db().insert("agenda_combo", null, values);
        }
    }

    public static void removeAgendaCombos(List<AgendaCombo> agendaCombos) {
        for (AgendaCombo agendaCombo : agendaCombos) {
            // Removes every link row matching both codes, including duplicates.
            db().delete("agenda_combo", "agenda_code = ? AND combo_code = ?",
                    new String[]{agendaCombo.getAgendaCode(), agendaCombo.getComboCode()});
        }
    }

    public static Combo getCombo(String code) {
        List<Combo> combos = queryCombos("code = ?", new String[]{code});
        return combos.isEmpty() ? null : combos.get(0);
    }

    public static List<Combo> getAllCombos() {
        return queryCombos(null, null);
    }

    private static List<Combo> queryCombos(String selection, String[] args) {
        List<Combo> list = new ArrayList<>();
        // No ORDER BY, so the row order is whatever SQLite returns.
        Cursor c = db().query("combo", null, selection, args, null, null, null);
        while (c.moveToNext()) {
            // Indexes 0 to 8 follow the combo table's column order, from code through image_url.
            list.add(new Combo(c.getString(0), c.getString(1), c.getString(2), c.getInt(3), c.getString(4),
                    c.getString(5), c.getInt(6), c.getInt(7), c.getString(8)));
        }
        c.close();
        return list;
    }

    public static void batchInsertOrUpdateCombos(List<Combo> combos) {
        for (Combo combo : combos) {
            ContentValues values = new ContentValues();
            values.put("code", combo.getCode());
            values.put("name", combo.getName());
            values.put("description", combo.getDesc());
            values.put("difficulty", combo.getDifficulty());
            values.put("equipment", combo.getEquipment());
            values.put("area", combo.getArea());
            values.put("type", combo.getType());
            values.put("version", combo.getVersion());
            values.put("image_url", combo.getImage_url());
            db().insertWithOnConflict("combo", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    public static Motion getMotion(String code) {
        Motion motion = null;
        Cursor c = db().query("motion", null, "code = ?", new String[]{code}, null, null, null);
        // Only the first row is read; the result is null if the code is not stored.
        if (c.moveToFirst()) {
            motion = new Motion(c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4),
                    c.getString(5), c.getInt(6), c.getInt(7));
        }
        c.close();
        return motion;
    }

    public static void batchInsertOrUpdateMotions(List<Motion> motions) {
        for (Motion motion : motions) {
            ContentValues values = new ContentValues();
            values.put("code", motion.getCode());
            values.put("name", motion.getName());
            values.put("description", motion.getDesc());
            values.put("instruction", motion.getInstruction());
            values.put("image_url", motion.getDownloadImageUrl());
            values.put("video_url", motion.getVideo_url());
            values.put("video_duration", motion.getVideo_duration());
            values.put("intensity", motion.getIntensity());
            db().insertWithOnConflict("motion", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    public static List<ComboMotion> getComboMotions(String comboCode) {
        List<ComboMotion> list = new ArrayList<>();
        // Sorted by sort_order, so the motions come back in the order the combo defines.
        Cursor c = db().query("combo_motion", null, "combo_code = ?", new String[]{comboCode}, null, null, "sort_order");
        while (c.moveToNext()) {
            list.add(new ComboMotion(c.getString(0), c.getString(1), c.getInt(2), c.getInt(3), c.getInt(4), c.getInt(5)));
        }
        c.close();
        return list;
    }

    /**
     * Replaces the combo's motion list with the given one.
     */
    public static void batchInsertOrUpdateComboMotions(String comboCode, List<ComboMotion> comboMotions) {
        // combo_motion has no key either, so the combo's rows are cleared before inserting. The
        // list given becomes the combo's complete motion list.
        db().delete("combo_motion", "combo_code = ?", new String[]{comboCode});
        for (ComboMotion comboMotion : comboMotions) {
            ContentValues values = new ContentValues();
            values.put("combo_code", comboMotion.getComboCode());
            values.put("motion_code", comboMotion.getMotionCode());
            values.put("motion_set", comboMotion.getMotionSet());
            values.put("inner_repeat", comboMotion.getInnerRepeat());
            values.put("duration", comboMotion.getDuration());
            values.put("sort_order", comboMotion.getOrder());
            db().insert("combo_motion", null, values);
        }
    }

    /**
     * Opens vplayer.db at schema version 1 and creates all five tables the first time the file is
     * opened.
     */
    private static class DbHelper extends SQLiteOpenHelper {

        DbHelper(Context context) {
            super(context, "vplayer.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // The three tables keyed by code make the CONFLICT_REPLACE inserts act as updates. The
            // two link tables have no key and rely on delete-then-insert.
            db.execSQL("CREATE TABLE agenda (code TEXT PRIMARY KEY, version INTEGER, name TEXT, description TEXT, image_url TEXT)");
            db.execSQL("CREATE TABLE combo (code TEXT PRIMARY KEY, name TEXT, description TEXT, difficulty INTEGER, "
                    + "equipment TEXT, area TEXT, type INTEGER, version INTEGER, image_url TEXT)");
            db.execSQL("CREATE TABLE motion (code TEXT PRIMARY KEY, name TEXT, description TEXT, instruction TEXT, "
                    + "image_url TEXT, video_url TEXT, video_duration INTEGER, intensity INTEGER)");
            db.execSQL("CREATE TABLE agenda_combo (agenda_code TEXT, combo_code TEXT, continuity INTEGER, play_next INTEGER)");
            db.execSQL("CREATE TABLE combo_motion (combo_code TEXT, motion_code TEXT, motion_set INTEGER, "
                    + "inner_repeat INTEGER, duration INTEGER, sort_order INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
