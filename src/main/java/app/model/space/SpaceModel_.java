package app.model.space;

import com.zensarel.hlg.R;

import e.a.a.T;
import e.a.a.X;
import e.a.a.na;
import e.a.a.ra;
import e.a.a.sa;
import e.a.a.ta;
import e.a.a.x;

/**
 * Space item model with bind, unbind and visibility listener hooks.
 */
public class SpaceModel_ extends SpaceItemModel
    implements X<SpaceItemModel.SpaceHolder>, SpaceModelBuilder {
  /**
   * Listeners count in equals and hashCode only by being set or null, never by which instance is
   * set.
   */
  public na<SpaceModel_, SpaceItemModel.SpaceHolder> onModelBoundListener_epoxyGeneratedModel;
  public ra<SpaceModel_, SpaceItemModel.SpaceHolder> onModelUnboundListener_epoxyGeneratedModel;
  public sa<SpaceModel_, SpaceItemModel.SpaceHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  public ta<SpaceModel_, SpaceItemModel.SpaceHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Returns a new holder on each call; nothing is cached.
   */
  @Override
  public SpaceHolder j() {
    return new SpaceHolder();
  }

  @Override
  public int a() {
    return R.layout.item_space_view;
  }

  /**
   * Runs the superclass step first, then passes the same controller to b.
   */
  @Override
  public void a(x controller) {
    super.a(controller);
    b(controller);
  }

  @Override
  public void a(T controller, SpaceHolder object, int position) {
    a("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * The bound listener runs first, then the call with the during-bind message and this position.
   */
  @Override
  public void a(SpaceHolder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.a(this, object, position);
    }

    a("The model was changed during the bind call.", position);
  }

  /**
   * Unbind runs the superclass first and the listener after, the reverse of the visibility hooks.
   */
  @Override
  public void e(SpaceHolder object) {
    super.e(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.a(this, object);
    }
  }

  /**
   * The listener fires before the superclass handles the visibility state.
   */
  @Override
  public void a(int visibilityState, SpaceHolder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.a(this, object, visibilityState);
    }
    super.a(visibilityState, object);
  }

  @Override
  public void a(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, SpaceHolder object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.a(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.a(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  /**
   * Builder-typed setter; setHeightDpValue returns the concrete type for chaining.
   */
  @Override
  public SpaceModelBuilder setHeightDp(int heightDp) {
    setHeightDpValue(heightDp);
    return this;
  }

  @Override
  public SpaceModel_ a_6(long id) {
    super.a_6(id);
    return this;
  }

  /**
   * Every property setter calls h() before storing the value; setters added later should keep that
   * order.
   */
  public SpaceModel_ setHeightDpValue(int heightDp) {
    h();
    super.setHeightDp2(heightDp);
    return this;
  }

  @Override
  public SpaceModelBuilder setId(CharSequence id) {
    a_7(id);
    return this;
  }

  @Override
  public SpaceModel_ a_7(CharSequence id) {
    super.a_7(id);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof SpaceModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SpaceModel_ that = (SpaceModel_) o;
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    // Height is the only own data field compared.
    if (getHeightDp() != that.getHeightDp()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Overflow wraps and does not matter here. Example: super hash 0, no listeners, heightDp 8
    // gives 8.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + getHeightDp();
    return result;
  }

  @Override
  public String toString() {
    return "SpaceHolder_{"
        + "layoutHeightDp=" + getHeightDp()
        + "}"
        + super.toString();
  }
}
