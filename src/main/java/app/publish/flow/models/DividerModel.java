/*
 * Epoxy row model at the end of the editor list that only wires its add button. Tapping the button
 * calls directAddText with an empty string where the item rows pass their own id. equals and
 * hashCode look only at whether that callback is set, so rebuilding with a fresh lambda leaves the
 * model unchanged.
 */
package app.publish.flow.models;

import android.view.View;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.zensarel.hlg.R;
import kotlin.Unit;

/**
 * The end of the editor list: its add button puts a text at the end.
 */
public class DividerModel extends EpoxyModel<View> {
  private kotlin.jvm.functions.Function1<String, Unit> directAddText;

  @Override
  protected int getDefaultLayout() {
    return R.layout.publish_divider_model;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  public DividerModel directAddText(kotlin.jvm.functions.Function1<String, Unit> directAddText) {
    onMutation();
    this.directAddText = directAddText;
    return this;
  }

  @Override
  public DividerModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public DividerModel id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public DividerModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public void bind(View view) {
    super.bind(view);
    // The empty string is what the caller gets in place of an item id, which marks this tap as
    // coming from the list's end.
    view.findViewById(R.id.publishItemAddText).setOnClickListener(v -> directAddText.invoke(""));
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof DividerModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    DividerModel that = (DividerModel) o;
    if ((directAddText == null) != (that.directAddText == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Only 1 or 0 is added for the callback, in line with equals.
    result = 31 * result + (directAddText != null ? 1 : 0);
    return result;
  }
}
