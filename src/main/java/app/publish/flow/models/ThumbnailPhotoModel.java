package app.publish.flow.models;

/**
 * A photo's thumbnail in the side list: shown and bound as an image item's thumbnail (tap selects its item; the add
 * buttons above and below add an item there).
 */
public class ThumbnailPhotoModel extends ThumbnailImageModel {
}
