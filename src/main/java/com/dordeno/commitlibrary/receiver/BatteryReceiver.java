/*
 * Turns battery-change broadcasts into two listener calls: a charge percentage and a charging
 * flag. The listener passed to the constructor receives both calls on every broadcast, even when
 * the values have not changed.
 */
package com.dordeno.commitlibrary.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

//电池广播接收者
public class BatteryReceiver extends BroadcastReceiver {

    private BatteryListener listener;

    public BatteryReceiver(BatteryListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        //判断它是否是为电量变化的Broadcast Action
        if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
            //获取当前电量
            int level = intent.getIntExtra("level", 0);
            //电量的总刻度
            int scale = intent.getIntExtra("scale", 100);
            // Multiplying before dividing keeps integer precision: level 45 with scale 50 gives
            // 4500 / 50 = 90. A missing level reports 0, and a missing scale is taken as 100.
            listener.onLevelChanged(level * 100 / scale);

            int status = intent.getIntExtra("status", BatteryManager.BATTERY_STATUS_UNKNOWN);
            // Only BATTERY_STATUS_CHARGING reports true; full, discharging, not charging and
            // unknown all report false.
            if (status == BatteryManager.BATTERY_STATUS_CHARGING) {
                //充电中
                listener.onChargingChanged(true);
            } else {
                //未充电
                listener.onChargingChanged(false);
            }
        }
    }

    public interface BatteryListener {
        void onLevelChanged(int newLevel);

        void onChargingChanged(boolean isCharging);
    }
}
