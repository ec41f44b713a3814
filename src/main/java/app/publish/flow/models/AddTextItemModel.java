/*
 * Epoxy row model for one text or link item in the editor list. Each setter records a value and
 * returns the model for chaining. bind fills the row from those values: the text from
 * ModelViews.text, the padding from ModelViews.space, the highlight, and two click handlers. Both
 * handlers carry the item's id. equals and hashCode compare the plain values but only the
 * null-ness of the callbacks, so a rebuild with fresh lambdas is not seen as a change.
 */
package app.publish.flow.models;

import android.view.View;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.zensarel.hlg.R;
import com.zensarel.hlg.model.publish.edit.PublishEditModel;
import kotlin.Unit;
import android.app.Activity;
import android.widget.TextView;

/**
 * A text or link item of the post: tap selects it, the add button below puts a text after it.
 */
public class AddTextItemModel extends EpoxyModel<View> {
  /**
   * Called with this item's id when the add button under the row is tapped.
   */
  private kotlin.jvm.functions.Function1<String, Unit> directAddText;
  /**
   * With spaceBelow, picks a 12dp top or bottom padding through ModelViews.space in bind; false
   * gives 0.
   */
  private boolean spaceAbove;
  private boolean spaceBelow;
  private Activity activity;
  private PublishEditModel model;
  /**
   * It is compared and hashed like the other values, so changing only this flag still counts as a
   * changed model in Epoxy's diff.
   */
  private boolean scrollSelected;
  private kotlin.jvm.functions.Function2<String, Boolean, Unit> selectListener;

  @Override
  protected int getDefaultLayout() {
    return R.layout.publish_add_text_item_model;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // This runs after the add, so the state recorded for Epoxy's debug check is the state the
    // model was added with.
    addWithDebugValidation(controller);
  }

  public AddTextItemModel directAddText(kotlin.jvm.functions.Function1<String, Unit> directAddText) {
    // onMutation lets Epoxy reject a change made after the model was added to a controller while
    // its debug validation is on.
    onMutation();
    this.directAddText = directAddText;
    return this;
  }

  public AddTextItemModel spaceAbove(boolean spaceAbove) {
    onMutation();
    this.spaceAbove = spaceAbove;
    return this;
  }

  public AddTextItemModel spaceBelow(boolean spaceBelow) {
    onMutation();
    this.spaceBelow = spaceBelow;
    return this;
  }

  public AddTextItemModel activity(Activity activity) {
    onMutation();
    this.activity = activity;
    return this;
  }

  public AddTextItemModel model(PublishEditModel model) {
    onMutation();
    this.model = model;
    return this;
  }

  public AddTextItemModel scrollSelected(boolean scrollSelected) {
    onMutation();
    this.scrollSelected = scrollSelected;
    return this;
  }

  public AddTextItemModel selectListener(kotlin.jvm.functions.Function2<String, Boolean, Unit> selectListener) {
    onMutation();
    this.selectListener = selectListener;
    return this;
  }

  @Override
  public AddTextItemModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public AddTextItemModel id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public AddTextItemModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public void bind(View view) {
    super.bind(view);
    ((TextView) view.findViewById(R.id.publishItemText)).setText(ModelViews.text(model));
    ModelViews.space(view, spaceAbove, spaceBelow);
    // The row is highlighted only when there is a model and it reports itself selected; a null
    // model shows as unselected.
    view.setSelected(model != null && model.getSelected());
    // With no model the clicks still fire, but they carry an empty id.
    final String itemId = model != null ? model.getId() : "";
    view.setOnClickListener(v -> selectListener.invoke(itemId, true));
    view.findViewById(R.id.publishItemAddText).setOnClickListener(v -> directAddText.invoke(itemId));
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof AddTextItemModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    AddTextItemModel that = (AddTextItemModel) o;
    // Callbacks are compared only by being set or not, because every build makes a new lambda that
    // would otherwise always look like a change.
    if ((directAddText == null) != (that.directAddText == null)) {
      return false;
    }
    if (spaceAbove != that.spaceAbove) {
      return false;
    }
    if (spaceBelow != that.spaceBelow) {
      return false;
    }
    if (activity != null ? !activity.equals(that.activity) : that.activity != null) {
      return false;
    }
    if (model != null ? !model.equals(that.model) : that.model != null) {
      return false;
    }
    if (scrollSelected != that.scrollSelected) {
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
    // Callbacks add only 1 or 0, matching equals, so models that are equal also hash alike.
    result = 31 * result + (directAddText != null ? 1 : 0);
    result = 31 * result + (spaceAbove ? 1 : 0);
    result = 31 * result + (spaceBelow ? 1 : 0);
    result = 31 * result + (activity != null ? activity.hashCode() : 0);
    result = 31 * result + (model != null ? model.hashCode() : 0);
    result = 31 * result + (scrollSelected ? 1 : 0);
    result = 31 * result + (selectListener != null ? 1 : 0);
    return result;
  }
}
