package app.model.space;

/**
 * Builder for the space item model.
 */
public interface SpaceModelBuilder {
    /**
     * Each setter returns the builder so calls can be chained.
     */
    SpaceModelBuilder id(CharSequence id);
    SpaceModelBuilder heightDp(int heightDp);
}
