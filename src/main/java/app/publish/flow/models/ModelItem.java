/*
 * Epoxy model for the side list's single add button, shown while the post has no items. bind wires
 * that button to thumbnailAddClickListener, passing the tapped view, the code 1 and an empty item
 * id. equals and hashCode depend only on whether that listener is set.
 */
package app.publish.flow.models;

import android.view.View;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.zensarel.hlg.R;
import kotlin.Unit;

/**
 * The side list's lone add button while the post has no item.
 */
public class ModelItem extends EpoxyModel<View> {
  /**
   * Receives the tapped view, a position code and an item id, in the same shape the thumbnail
   * models use for their add buttons.
   */
  private kotlin.jvm.functions.Function3<View, Integer, String, Unit> thumbnailAddClickListener;

  @Override
  protected int getDefaultLayout() {
    return R.layout.publish_thumbnail_add_model;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  public ModelItem thumbnailAddClickListener(kotlin.jvm.functions.Function3<View, Integer, String, Unit> thumbnailAddClickListener) {
    onMutation();
    this.thumbnailAddClickListener = thumbnailAddClickListener;
    return this;
  }

  @Override
  public ModelItem id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ModelItem id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ModelItem id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public void bind(View view) {
    super.bind(view);
    // The 1 is the code that thumbnail bottom add buttons pass. The empty id means the caller gets
    // the same call as from a bottom button, but with no anchor item.
    view.findViewById(R.id.thumbnailAddBottom).setOnClickListener(v -> thumbnailAddClickListener.invoke(v, 1, ""));
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ModelItem)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ModelItem that = (ModelItem) o;
    // A fresh lambda from each build compares equal, so the button is not rebound just because the
    // listener was recreated.
    if ((thumbnailAddClickListener == null) != (that.thumbnailAddClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (thumbnailAddClickListener != null ? 1 : 0);
    return result;
  }
}
