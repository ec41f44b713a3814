/*
 * Relays sensor results to the controller's current renderer: rotation matrices, orientation
 * angles (passing the renderer's boolean back), and screen-rotation changes as a render mode.
 */
package view.orientation;

public class RotationCallbackAdapter implements PanoramaViewController.RotationCallback {

    public final PanoramaViewController controller;

    public RotationCallbackAdapter(PanoramaViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onMatrixUpdated(float[] matrix) {
        controller.renderer.updateMatrix(matrix);
    }

    @Override
    public void onModeChanged(int mode) {
        controller.renderer.setMode(mode);
    }

    @Override
    public boolean onAnglesUpdated(float[] angles) {
        return controller.renderer.updateAngles(angles);
    }
}
