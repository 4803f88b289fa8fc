package cn.eltevia.vplayer.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import backend.StubServer;

import cn.eltevia.runner.Backend;
import cn.eltevia.vplayer.IVPlayerCallback;
import cn.eltevia.vplayer.VPlayerParams;
import cn.eltevia.vplayer.dao.Agenda;
import cn.eltevia.vplayer.dao.AgendaCombo;
import cn.eltevia.vplayer.db.DaoManager;
import cn.eltevia.vplayer.model.entity.CheckAgendaMsg;
import cn.eltevia.vplayer.model.viewmodel.AgendaViewModel;

import com.sun.net.httpserver.HttpServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VPlayerFetcherTest {

    private final VPlayerFetcher fetcher = new VPlayerFetcher(null, new VPlayerParams("pc", "runner", "u1"));

    private static void storeAgenda(String day, int version, String comboCode) {
        DaoManager.batchInsertOrUpdateAgenda(Collections.singletonList(new Agenda(day, version, day, "", "")));
        DaoManager.batchInsertOrUpdateAgendaCombo(day, Collections.singletonList(new AgendaCombo(day, comboCode, 0, false)));
    }

    @Test
    public void onlyMissingAndOlderDaysAreFetched() {
        storeAgenda("1", 100, "c1");
        storeAgenda("3", 99, "c3");
        CheckAgendaMsg msg = JsonFractory.fromJson("{\"error_code\":0,\"ret\":[{\"day\":1,\"updatetime\":100},"
                + "{\"day\":2,\"updatetime\":50},{\"day\":3,\"updatetime\":100}]}", CheckAgendaMsg.class);
        assertEquals(Arrays.asList(2, 3), fetcher.getUpdateDays(msg));
    }

    @Test
    public void daysTheServerDroppedAreDeletedWithTheirCombos() {
        storeAgenda("1", 1, "c1");
        storeAgenda("2", 1, "c2");
        fetcher.deleteUnusedAgendas(Collections.<String>emptyList());
        assertEquals(2, DaoManager.getAllAgendas().size());

        fetcher.deleteUnusedAgendas(Arrays.asList("1", "3"));
        assertEquals(1, DaoManager.getAllAgendas().size());
        assertEquals("1", DaoManager.getAllAgendas().get(0).getCode());
        assertNull(DaoManager.getAgenda("2"));
        assertEquals(0, DaoManager.getAgendaCombos("2").size());
        assertEquals(1, DaoManager.getAgendaCombos("1").size());
    }

    /** Records the codes the fetch reports, 0 or 1 for results and -1 for failures. */
    static class Recorder implements IVPlayerCallback {
        final List<Integer> codes = Collections.synchronizedList(new ArrayList<Integer>());
        volatile int combos;

        @Override
        public void onResult(int code, List<AgendaViewModel> agendas) {
            combos = 0;
            for (AgendaViewModel agenda : agendas) {
                combos += agenda.getComboViewModels().size();
            }
            codes.add(code);
        }

        @Override
        public void onFailed(int code) {
            codes.add(code);
        }

        void fetchOnce() throws Exception {
            codes.clear();
            new VPlayerFetcher(this, new VPlayerParams("pc", "runner", "u1")).check();
            Backend.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return !codes.isEmpty();
                }
            });
        }
    }

    @Test
    public void anUnchangedServerAnswersFromTheDatabaseAndADownOneFails() throws Exception {
        StubServer server = Backend.start();
        Recorder recorder = new Recorder();
        try {
            recorder.fetchOnce();
            assertEquals(Arrays.asList(1), recorder.codes);
            assertEquals(3, recorder.combos);

            recorder.fetchOnce();
            assertEquals(Arrays.asList(0), recorder.codes);
            assertEquals(3, recorder.combos);
        } finally {
            server.stop();
        }
        recorder.fetchOnce();
        assertEquals(Arrays.asList(-1), recorder.codes);

        // the server refuses the check
        HttpServer refusing = Backend.answering("{\"error_code\":1}");
        try {
            recorder.fetchOnce();
            assertEquals(Arrays.asList(-1), recorder.codes);
        } finally {
            refusing.stop(0);
        }
    }
}
