package view.orientation;

/**
 * A shape of the panorama view (SphereShape): init() builds its mesh, getMesh() gives it to the
 * renderer.
 */
public abstract class Shape {

    public abstract void init();

    public abstract Mesh getMesh();
}
