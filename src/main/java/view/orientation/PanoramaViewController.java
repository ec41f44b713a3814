/*
 * Wires touch input and device-rotation sensing into one renderer for a panorama view, configured
 * through a builder. The constructor copies the builder's values, creates the renderer and the
 * mesh-holding viewport, then calls init, which builds the touch handler and the sensor controller
 * and applies the display mode. Touch events reach the renderer through DragZoomAdapter and sensor
 * output through RotationCallbackAdapter; both hold this controller and read its renderer field on
 * each event. The display mode decides which of the two inputs is live, and release tears both
 * down, after which the mode setters reach neither.
 */
package view.orientation;

import android.content.Context;
import android.view.MotionEvent;

public class PanoramaViewController {

    /**
     * 터치 및 센서 초기화에 필요한 Context
     */
    public Context context;
    public HashTagSearchViewModel viewport;
    public Renderer renderer;
    public RotationSensorController rotationController;
    public TouchHandler gestureDetector;
    /**
     * Starts false, so onTouchEvent ignores every event until enableTouch is called, whatever the
     * display mode says.
     */
    public boolean touchEnabled;

    public int displayMode;

    /** 모드 값 (1이면 usesSensorMode()가 true를 반환) */
    public int mode = 1;

    public boolean reversed;

    public PanoramaViewController(Builder builder) {
        context = builder.context;
        displayMode = builder.displayMode;
        reversed = builder.reversed;
        mode = builder.mode;
        renderer = Renderer.builder().build();
        viewport = new HashTagSearchViewModel(mode);
        // init runs last because it reads context and displayMode set above, and the sensor
        // controller it creates starts listening at once.
        init();
    }


    /*
    Touch
     */

    /* 터치로부터 드래그, 줌으로 해석하는 인터페이스*/
    static interface DragListener {
        public void onDrag(float x, float y);
        /** Touch로부터 해석된 줌 값을 전달 */
        public void onZoom(float z);
    }
    /**
     * Returns false without consuming the event when touch is off or no handler exists, for
     * example after release.
     */
    public boolean onTouchEvent(MotionEvent event) {
        if(!touchEnabled) return false;
        if(gestureDetector != null) {
            return gestureDetector.onTouchEvent(event);
        }
        return false;
    }

    public void initTouch() {
        gestureDetector = new TouchHandler(context);
        if(gestureDetector != null) {
            gestureDetector.setDragListener(new DragZoomAdapter(this));
        }
    }


    /*
    Rotation
     */

    /** 처리 된 센서 데이터와 렌더링 모드를 변경하기 위해 RotationSensorController에서 사용되는 인터페이스
     * */
    interface RotationCallback {
        /** 기기 회전에 따른 매트릭스 업데이트. */
        public void onMatrixUpdated(float[] matrix);

        /** 기기 방향 각도 업데이트. */
        public boolean onAnglesUpdated(float[] matrix);

        /** 디바이스 화면의 회전에 따른 렌더링 모드 조정 */
        public void onModeChanged(int mode);

    }



    public void initSensors() {
        // The sensor controller registers its listeners inside its own constructor, before the
        // callback below is attached; events in that gap reach no callback.
        rotationController = new RotationSensorController(context);
        if(rotationController != null)
            rotationController.setCallback(new RotationCallbackAdapter(this));
    }

    public boolean usesSensorMode() {
        return (mode == 1);
    }

    public void startSensors() {
        if(rotationController != null)
            rotationController.enable(context, true);
    }

    public void stopSensors() {
        if(rotationController != null)
            rotationController.disable(context);
    }

    /*
    GL
     */

    public void setSize(int width, int height) {
        if(renderer != null) {
            renderer.setSize(width, height);
        }
    }
    public Mesh getMesh() {
        if(viewport != null) return viewport.getMesh();
        return null;
    }

    /**
     * Enabling restarts sensor listening if it was stopped; disabling marks the sensor controller
     * inactive so later events are dropped, and unregisters its listeners.
     */
    public final void setSensorEnabled(boolean enabled) {
        if(rotationController != null && enabled)
            rotationController.enable(context, true);
        else if(rotationController != null) {
            rotationController.disable(context);
        }
    }


    /***
     * 렌더러의 뷰 매트릭스를 반환한다.
     */
    public float[] getViewMatrix() {
        if (renderer != null) {
            return renderer.getViewMatrix();
        }
        return null;
    }

    /*
    렌더러의 오리엔테이션 매트릭스를 반환한다.
     */
    public float[] getOrientationMatrix() {
        if (renderer != null) {
            return renderer.getOrientationMatrix();
        }
        return null;
    }

    /**
     * Always returns 0, whether or not a renderer exists.
     */
    public int resetView() {
        if(renderer != null) {
            renderer.resetView();
        }
        return 0;
    }

    public void init() {
        initTouch();
        initSensors();
        setDisplayMode(displayMode);
    }


    /**
     * Only the gesture handler is configured here; reversed comes from the builder and is
     * reapplied on every display-mode change.
     */
    public final void applyConfig(boolean withGesture) {
        if(gestureDetector != null) {
            gestureDetector.setEnabled(withGesture);
            gestureDetector.setReversed(reversed);
        }
    }

    /**
     * Mode 0 uses sensors only, 1 touch gestures only, 2 both; any other value is stored but
     * changes neither input. With the builder default of 2, gestures are enabled and sensors stay
     * on.
     */
    public void setDisplayMode(int mode) {
        displayMode = mode;
        switch (displayMode) {
            case 0:
                //스마트폰을 움직여서 각도를 조정한다.
                applyConfig(false);
                setSensorEnabled(true);
                break;
            case 1:
                //터치로 각도를 조정한다.
                applyConfig(true);
                setSensorEnabled(false);
                break;
            case 2:
                //센서와 터치 모두로 각도를 조정한다.
                applyConfig(true);
                setSensorEnabled(true);
                break;
        }
    }

    /** 터치와 센서를 해제한다. */
    public void release() {
        // Fields are nulled so later setDisplayMode or sensor start and stop calls become no-ops;
        // initTouch and initSensors would be needed to bring input back.
        if(gestureDetector != null) {
            gestureDetector.setEnabled(false);
            gestureDetector = null;
        }
        if(rotationController != null) {
            rotationController.disable(context);
            rotationController = null;
        }
    }

    /** 터치 입력을 활성화한다.*/
    public void enableTouch() {
        touchEnabled = true;
    }

    public static class Builder {
        public Context context;
        /**
         * Defaults select combined sensor and touch control (display mode 2) and mode 1, for which
         * usesSensorMode returns true.
         */
        public int displayMode = 2;
        public int mode = 1;
        public boolean reversed;

        public Builder() {

        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setMode(int mode) {
            this.mode = mode;
            return this;
        }

        public Builder setDisplayMode(int displayMode) {
            this.displayMode = displayMode;
            return this;
        }

        public Builder setReversed(boolean reversed) {
            this.reversed = reversed;
            return this;
        }

        public PanoramaViewController build() {
            return new PanoramaViewController(this);
        }

    }

    public static Builder builder() {

        return new Builder();
    }


}
