/*
 * Epoxy row model showing an item's picture and text together with a delete button. bind reads the
 * image and text through ModelViews and sets the highlight from the model. It then wires the row
 * tap to selectListener and the delete button to clickDelete, both with the item's id. equals and
 * hashCode follow the same rules as the other row models: values are compared, callbacks only as
 * set or unset.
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
 * An item of the post with its delete button: tap selects it, the button removes it.
 */
public class ImageWithDeleteModel extends EpoxyModel<View> {
  private boolean scrollSelected;
  private kotlin.jvm.functions.Function1<String, Unit> clickDelete;
  /**
   * Source of the picture, the text, the selected state and the id used by both clicks.
   */
  private PublishEditModel model;
  private kotlin.jvm.functions.Function2<String, Boolean, Unit> selectListener;

  @Override
  protected int getDefaultLayout() {
    return R.layout.publish_image_with_delete_model;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  public ImageWithDeleteModel scrollSelected(boolean scrollSelected) {
    onMutation();
    this.scrollSelected = scrollSelected;
    return this;
  }

  public ImageWithDeleteModel clickDelete(kotlin.jvm.functions.Function1<String, Unit> clickDelete) {
    onMutation();
    this.clickDelete = clickDelete;
    return this;
  }

  public ImageWithDeleteModel model(PublishEditModel model) {
    onMutation();
    this.model = model;
    return this;
  }

  public ImageWithDeleteModel selectListener(kotlin.jvm.functions.Function2<String, Boolean, Unit> selectListener) {
    onMutation();
    this.selectListener = selectListener;
    return this;
  }

  @Override
  public ImageWithDeleteModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ImageWithDeleteModel id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ImageWithDeleteModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public void bind(View view) {
    super.bind(view);
    // A width of 0 keeps the view's own layout size, because showImage resizes only for widths
    // above 0.
    ModelViews.showImage((ImageView) view.findViewById(R.id.publishItemImage), model, 0);
    ((TextView) view.findViewById(R.id.publishItemText)).setText(ModelViews.text(model));
    // Only a present model that reports itself selected highlights the row.
    view.setSelected(model != null && model.getSelected());
    // With no model, both clicks pass an empty id.
    final String itemId = model != null ? model.getId() : "";
    view.setOnClickListener(v -> selectListener.invoke(itemId, true));
    view.findViewById(R.id.publishItemDelete).setOnClickListener(v -> clickDelete.invoke(itemId));
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ImageWithDeleteModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ImageWithDeleteModel that = (ImageWithDeleteModel) o;
    // scrollSelected is compared like the model, so a change to it alone makes the row count as
    // changed.
    if (scrollSelected != that.scrollSelected) {
      return false;
    }
    if ((clickDelete == null) != (that.clickDelete == null)) {
      return false;
    }
    if (model != null ? !model.equals(that.model) : that.model != null) {
      return false;
    }
    if ((selectListener == null) != (that.selectListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (scrollSelected ? 1 : 0);
    // Callbacks add 1 or 0, matching the null-ness check in equals.
    result = 31 * result + (clickDelete != null ? 1 : 0);
    result = 31 * result + (model != null ? model.hashCode() : 0);
    result = 31 * result + (selectListener != null ? 1 : 0);
    return result;
  }
}
