package cn.eltevia.runner.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The run recorder's service; its recording lies outside this source set.
 */
public class RunnerService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
