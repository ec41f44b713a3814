/*
 * Epoxy model for one item's thumbnail in the side list. bind shows the item's picture and text
 * through ModelViews and highlights the thumbnail only when both the selected flag and the model
 * agree. It wires three clicks that all carry the item's id: a tap selects, the top add button
 * passes code 0 and the bottom one code 1 to thumbnailAddClickListener. editModel lets outside
 * code read back the bound item, and equals and hashCode compare values and only the null-ness of
 * callbacks.
 */
package app.publish.flow.models;

import android.view.View;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.zensarel.hlg.R;
import com.zensarel.hlg.model.publish.edit.PublishEditModel;
import kotlin.Unit;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * An item's thumbnail in the side list: tap selects it; the add buttons above and below add an item there.
 */
public class ThumbnailImageModel extends EpoxyModel<View> {
  /**
   * Compared and hashed, so the same item moved to another position counts as a changed model.
   */
  private int index;
  private PublishEditModel model;
  private boolean selected;
  private kotlin.jvm.functions.Function2<String, Boolean, Unit> selectListener;
  private kotlin.jvm.functions.Function3<View, Integer, String, Unit> thumbnailAddClickListener;

  /**
   * Returns the item this thumbnail was built for, or null if none was set.
   */
  public PublishEditModel editModel() {
    return model;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.publish_thumbnail_model;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  public ThumbnailImageModel index(int index) {
    onMutation();
    this.index = index;
    return this;
  }

  public ThumbnailImageModel model(PublishEditModel model) {
    onMutation();
    this.model = model;
    return this;
  }

  public ThumbnailImageModel selected(boolean selected) {
    onMutation();
    this.selected = selected;
    return this;
  }

  public ThumbnailImageModel selectListener(kotlin.jvm.functions.Function2<String, Boolean, Unit> selectListener) {
    onMutation();
    this.selectListener = selectListener;
    return this;
  }

  public ThumbnailImageModel thumbnailAddClickListener(kotlin.jvm.functions.Function3<View, Integer, String, Unit> thumbnailAddClickListener) {
    onMutation();
    this.thumbnailAddClickListener = thumbnailAddClickListener;
    return this;
  }

  @Override
  public ThumbnailImageModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ThumbnailImageModel id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ThumbnailImageModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public void bind(View view) {
    super.bind(view);
    // Width 0 leaves the thumbnail's layout size as the layout defines it.
    ModelViews.showImage((ImageView) view.findViewById(R.id.thumbnailImage), model, 0);
    ((TextView) view.findViewById(R.id.thumbnailText)).setText(ModelViews.text(model));
    // Both are needed: the list's selected flag and the model's own state. For example, selected
    // true with a model that is not selected shows no highlight.
    view.setSelected(selected && model != null && model.getSelected());
    // A null model still wires every click, but they pass an empty id.
    final String itemId = model != null ? model.getId() : "";
    view.setOnClickListener(v -> selectListener.invoke(itemId, true));
    // The code tells the caller which side was tapped: 0 for above this item, 1 for below, as the
    // bottom button shows.
    view.findViewById(R.id.thumbnailAddTop).setOnClickListener(v -> thumbnailAddClickListener.invoke(v, 0, itemId));
    view.findViewById(R.id.thumbnailAddBottom).setOnClickListener(v -> thumbnailAddClickListener.invoke(v, 1, itemId));
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ThumbnailImageModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ThumbnailImageModel that = (ThumbnailImageModel) o;
    // index is compared first among this model's own fields, so a shift in position alone makes
    // Epoxy rebind the thumbnail.
    if (index != that.index) {
      return false;
    }
    if (model != null ? !model.equals(that.model) : that.model != null) {
      return false;
    }
    if (selected != that.selected) {
      return false;
    }
    if ((selectListener == null) != (that.selectListener == null)) {
      return false;
    }
    if ((thumbnailAddClickListener == null) != (that.thumbnailAddClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // index is added as is, and callbacks add only 1 or 0, in line with equals.
    result = 31 * result + index;
    result = 31 * result + (model != null ? model.hashCode() : 0);
    result = 31 * result + (selected ? 1 : 0);
    result = 31 * result + (selectListener != null ? 1 : 0);
    result = 31 * result + (thumbnailAddClickListener != null ? 1 : 0);
    return result;
  }
}
