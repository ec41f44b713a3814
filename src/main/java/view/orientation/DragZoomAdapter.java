/*
 * Forwards drag and zoom values decoded from touch straight to the controller's renderer, reading
 * controller.renderer anew at every call.
 */
package view.orientation;

public class DragZoomAdapter implements PanoramaViewController.DragListener {

    public final PanoramaViewController controller;

    public DragZoomAdapter(PanoramaViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onZoom(float zoom) {
        controller.renderer.zoom(zoom);
    }

    @Override
    public void onDrag(float x, float y) {
            controller.renderer.drag(x,y);
    }
}
