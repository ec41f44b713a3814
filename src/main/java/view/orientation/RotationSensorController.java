/*
 * Turns device motion into a 4x4 rotation matrix and delivers it through a RotationCallback. In
 * mode 1 it listens through a ListenerRegistry and reads fused rotation from a SensorFilter,
 * averaging the last five matrices. Otherwise it registers directly for the game rotation vector
 * and converts each event, remapping axes for the current screen rotation. Each event first checks
 * the display rotation and reports changes through onModeChanged, then sends the matrix. enable
 * and disable gate delivery through the active flag, while start and stop, guarded by registered,
 * acquire and release the sensor listeners.
 */
package view.orientation;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.Matrix;
import android.view.Surface;
import android.view.WindowManager;
import lib.motion.fusion.sensors.tracking.ListenerRegistry;
import lib.motion.fusion.sensors.tracking.OrientationSource;
import lib.motion.fusion.sensors.tracking.SensorFilter;

/**
 * 사용자가 기기 자체를 움직임으로써 렌더링된 씬을 탐색할 수 있기 위한 요구를 담당하는 클래스.
 *
 * 센서에서 받은 값을 변환시키고, 콜백의 형태로 렌더러에게 전달한다.
 */
public class RotationSensorController implements SensorEventListener {

    /** 센서 리스너 등록을 담당하는 레지스트리 */
    public ListenerRegistry listenerRegistry;

    /** 회전 매트릭스를 제공하는 센서 필터 */
    public SensorFilter sensorFilter;

    /** 자이로 스코프 센서나 가속도계 센서, 지자기 센서 등으로부터 데이터를 받기 위해 사용하는 클래스 */
    public SensorManager sensorManager;
    public Sensor rotationSensor;

    /** 디바이스의 orientation 정보를 알기 위해 사용하는 클래스 */
    public WindowManager windowManager;

    public boolean active;
    /**
     * The constructor passes this value to enable, so listening starts as soon as the object is
     * built.
     */
    public boolean autoStart = true;
    public boolean registered;
    /**
     * Compared with the display rotation on each event to detect that the screen has turned.
     */
    public int lastRotation;
    /** 1이면 센서 필터를 사용하고, 그 외에는 회전 벡터 센서를 직접 사용한다. */
    public int mode = 1;

    /** 센서의 좌표 변환에 사용하기 위한 임시 버퍼 */
    static public float[] rotationMatrix = new float[16];
    static public float[] quaternionBuffer = new float[4];

    /** 회전 벡터 변환이 예외를 던진 경우 앞의 네 값만 사용하는 대체 경로를 쓸지 여부 */
    public static boolean useAltRotation = false;

    public PanoramaViewController.RotationCallback callback;

     /**
     * 중간 매트릭스를 보정하고
     * 오리엔테이션 매트릭스를 계산하는 기본 배열
     */
    public float[] displayRotation = new float[16];
    public float[] smoothedMatrix = new float[16];
    public float[] vectorRotation = new float[16];

    public float[] orientationDegrees;
    public float[] tempAngles = new float[3];

    /**
     * 센서 매트릭스를 평균하기 위한 이력 배열.
     */
    public final int historySize = 5;
    public float[][] history;
    public int historyCount;
    public int historyIndex;


    public RotationSensorController(Context context) {
        history = new float[historySize][16];
        windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        lastRotation = windowManager.getDefaultDisplay().getRotation();
        // Listeners may be registered here before setCallback runs; events arriving in between
        // update state but call no callback.
        enable(context, autoStart);
    }

    public void enable(Context context, boolean autoStart) {
        this.active = true;
        this.autoStart = autoStart;
        if(this.autoStart)
            start(context);
    }

    /**
     * When enable was last called with autoStart false, this only clears active and leaves
     * listeners registered, so onSensorChanged keeps receiving but drops events.
     */
    public void disable(Context context) {
        this.active = false;
        if(this.autoStart)
            stop(context);
    }

    /**
     * Relies on mode being unchanged since start, because the branch decides which listeners are
     * released; the ListenerRegistry is kept for reuse, while the filter is rebuilt by the next
     * start.
     */
    public void stop(Context context) {

        if(!registered) return;

        if(mode == 1) {
            listenerRegistry.unregister(this);
            sensorFilter.stop();

            sensorFilter = null;
        }else {
            sensorManager.unregisterListener(this);
            rotationSensor = null;
        }

        sensorManager = null;
        registered = false;

    }

    /**
     * Returns true at once if already registered. In mode 1 registration is taken as successful;
     * otherwise it returns false when the device has no game rotation vector sensor or the system
     * refuses the listener.
     */
    public boolean start(Context context) {
        if(registered) return true;

        sensorManager = (SensorManager)context.getSystemService(Context.SENSOR_SERVICE);
        if(mode == 1) {
            if(listenerRegistry == null)
                listenerRegistry = new ListenerRegistry(sensorManager, 1);
            if(sensorFilter == null)
                sensorFilter = new SensorFilter(listenerRegistry,
                        new OrientationSource(),
                        ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE))
                                .getDefaultDisplay()
                );

            listenerRegistry.register(this);
            sensorFilter.start();

            registered = true;
        }else {
            rotationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_GAME_ROTATION_VECTOR);
            if(rotationSensor == null) return false;

            registered = sensorManager.registerListener(this, rotationSensor, SensorManager.SENSOR_DELAY_GAME);
        }
        return registered;
    }

    public void computeRotation(SensorEvent event,  int displayRotation, float[] dest) {

        if(!useAltRotation)
        try {
            // A failure sets the static flag for good, so every later call on any instance takes
            // the four-value path.
            SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values);
        } catch (Exception e) {
            useAltRotation = true;
        }

        if(useAltRotation) {
            System.arraycopy(event.values, 0, quaternionBuffer, 0, 4);
            SensorManager.getRotationMatrixFromVector(rotationMatrix, quaternionBuffer);

        }

        // Remapping needs distinct input and output arrays, so the turned cases build into
        // rotationMatrix first and write the remapped result into dest. ROTATION_90, for example,
        // remaps with AXIS_Y and AXIS_MINUS_X. A rotation value outside the four cases leaves dest
        // untouched before the final turn.
        float[] values = useAltRotation ? quaternionBuffer : event.values;
        switch (displayRotation) {
            case Surface.ROTATION_0:
                SensorManager.getRotationMatrixFromVector(dest, values);
                break;
            case Surface.ROTATION_90:
                SensorManager.getRotationMatrixFromVector(rotationMatrix, values);
                SensorManager.remapCoordinateSystem(
                        rotationMatrix,
                        SensorManager.AXIS_Y,
                        SensorManager.AXIS_MINUS_X,
                        dest);
                break;
            case Surface.ROTATION_180:
                SensorManager.getRotationMatrixFromVector(rotationMatrix, values);
                SensorManager.remapCoordinateSystem(
                        rotationMatrix,
                        SensorManager.AXIS_MINUS_X,
                        SensorManager.AXIS_MINUS_Y,
                        dest);
                break;
           case Surface.ROTATION_270:
                SensorManager.getRotationMatrixFromVector(rotationMatrix, values);
                SensorManager.remapCoordinateSystem(
                        rotationMatrix,
                        SensorManager.AXIS_MINUS_Y,
                        SensorManager.AXIS_X,
                        dest);
                break;
        }

        // Every result then gets an extra 90-degree turn about X, applied to dest in place.
        Matrix.rotateM(dest, 0, 90, 1.0f, 0.0f, 0.0f);

    }


    public void setCallback(PanoramaViewController.RotationCallback callback) {
        this.callback = callback;
    }
    /**
     * 여러 매트릭스를 평균하여 부드러운 움직임 회전.
     * 지터를 줄이기 위해 저역 통과 필터를 만들기 위해 사용.
     */
    public void smooth(float[] values) {
        // Allocated per call so the sum starts at zero.
        float[] mean = new float[16];


        for(int i = 0; i < 16; i++)
            history[historyIndex][i] = values[i];

        // history is a ring of five slots, and historyCount grows to five and then stays, so early
        // calls average fewer samples. On the third call the mean covers three matrices. On the
        // seventh, slots 0 and 1 hold the sixth and seventh samples and the mean covers the five
        // latest.
        historyIndex++;

        if(historyIndex == historySize)
            historyIndex %= historySize;
        if(historyCount < historySize)
            historyCount++;

        // Averages element by element and writes the mean back into the caller's array.
        for(int i = 0; i < historyCount; i++)
            for(int j = 0; j < 16; j++)
                mean[j] += history[i][j];
        for(int i = 0; i < 16; i++)
            values[i] = mean[i] / historyCount;
    }

    /**
     * Only 90 and 270 turn the matrix, by +90 and -90 degrees about Y; 0 and 180 leave it as is.
     */
    public void applyDisplayRotation(int screenRotation, float[] matrix) {
        switch (screenRotation) {
            case Surface.ROTATION_90:
                Matrix.rotateM(matrix, 0, 90, 0.0f, 1.0f, 0.0f);
                break;
            case Surface.ROTATION_270:
                Matrix.rotateM(matrix, 0, -90, 0.0f, 1.0f, 0.0f);
                break;
        }



    }

    /** 센서 좌표 변경 */
    @Override
    public void onSensorChanged(SensorEvent event) {
        if(!active || event.accuracy == SensorManager.SENSOR_STATUS_UNRELIABLE) return;

        int sensorType = event.sensor.getType();
        int screenRotation = windowManager.getDefaultDisplay().getRotation();

        // Reported before the matrix is sent, and the new rotation is then used for this same
        // event.
        if(screenRotation != lastRotation) {
            lastRotation = screenRotation;
            if(callback != null)
                callback.onModeChanged(lastRotation);

        }

        switch (sensorType) {
            case Sensor.TYPE_ACCELEROMETER:
            case Sensor.TYPE_GYROSCOPE:
            case Sensor.TYPE_MAGNETIC_FIELD:
                android.opengl.Matrix.setIdentityM(smoothedMatrix, 0);
                // These sensor types ignore the event values: the filter's current rotation is
                // read into an identity-initialised matrix, then smoothed and turned for the
                // screen.
                sensorFilter.apply(smoothedMatrix, 0);
                smooth(smoothedMatrix);
                applyDisplayRotation(lastRotation,  smoothedMatrix);
                if(callback != null)
                    callback.onMatrixUpdated(smoothedMatrix);
                break;

            case Sensor.TYPE_ROTATION_VECTOR:
            case Sensor.TYPE_GAME_ROTATION_VECTOR:
                // Here displayRotation names the field array that receives the result, while the
                // int argument is lastRotation.
                computeRotation(event, lastRotation, displayRotation);
                System.arraycopy(displayRotation, 0, smoothedMatrix, 0, 16);

                SensorManager.getRotationMatrixFromVector(
                        vectorRotation, useAltRotation ? quaternionBuffer : event.values);
                // Angles are computed only for the first rotation-vector event, from the
                // unremapped matrix, in getOrientation's azimuth, pitch, roll order converted from
                // radians to degrees, and sent once.
                if(orientationDegrees == null) {
                    float[] orientationRadians = SensorManager
                            .getOrientation(vectorRotation, new float[3]);
                    orientationDegrees = new float[3];
                    for(int i = 0; i < 3; i++) {
                        orientationDegrees[i] =
                                (float)Math.toDegrees(orientationRadians[i]);
                    }
                    if(callback != null)
                        callback.onAnglesUpdated(orientationDegrees);
                }
                if (callback != null)
                    callback.onMatrixUpdated(displayRotation);
                break;
        }


    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }
}
