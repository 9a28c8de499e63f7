/*
 * Turns a phone shake into a feed command. While in the foreground the activity listens to the
 * accelerometer. Each reading whose Y-axis value exceeds 10 in magnitude plays a sound and, if the
 * shared socket in ActMainControll is open, sends "food;" to the server. Listening is registered
 * in onResume and removed in onPause, so no readings arrive while the screen is hidden; the close
 * button only finishes the activity.
 */
package com.zennodex.mobile.lifestyle.fish.ui;

import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.zennodex.nscreen.aquarium_moblie.R;
import com.zennodex.utils.BLog;

import java.text.DecimalFormat;

public class ActFeedForTV extends Activity implements SensorEventListener{

    private Button btnClose;

    //가속도 센서 적용
    private SensorManager sensorManager;
    private Sensor accelerometerSensor;		// 가속계 센서
    float m_gravity_data[] = new float[3];
    float m_accel_data[] = new float[3];
    DecimalFormat m_format;
    /**
     * Latest Y-axis acceleration in m/s², overwritten by each accelerometer event.
     */
    private float curY = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.give_food_to_tv);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        btnClose = (Button) findViewById(R.id.btn_close);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        sensorManager = (SensorManager)getSystemService(SENSOR_SERVICE);
        accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    }

    protected void onResume() {
        super.onResume();

        // A device without an accelerometer gets no listener, leaving the screen with only its
        // close button.
        if (accelerometerSensor != null) {
            sensorManager.registerListener(this, accelerometerSensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    protected void onPause() {
        super.onPause();

        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    public void onSensorChanged(SensorEvent event) {
        if(event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            m_accel_data[0] = event.values[0];
            m_accel_data[1] = event.values[1];
            m_accel_data[2] = event.values[2];
            // 이 부분에서 가속도계 센서의 변화를 확인한다

            curY = m_accel_data[1];

            // Y축 가속도가 크면 먹이를 준다
            if(Math.abs(curY) > 10){
                // Gravity alone gives about 9.8 on Y when the phone stands upright, so the limit
                // of 10 needs extra motion. Each reading past it sends its own message, so one
                // shake spanning several UI-rate samples feeds more than once.
                BLog.e("TEST", "y:"+m_accel_data[1]);
                ActMainControll.SOUND_MANAGER.playSoundPool(4, 0);
                String feed = "food;";

                // Without a live connection the feed is dropped, though the sound above has
                // already played.
                if(ActMainControll.ws != null && ActMainControll.ws.isOpen()){
                    ActMainControll.ws.sendToServer(feed);
                }
            }
        }
    }
}
