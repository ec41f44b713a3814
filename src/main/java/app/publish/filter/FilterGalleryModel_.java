package app.publish.filter;

import android.graphics.Bitmap;

import com.zensarel.hlg.R;
import com.zensarel.hlg.model.publish.FilterParams;

import e.a.a.T;
import e.a.a.X;
import e.a.a.na;
import e.a.a.ra;
import e.a.a.sa;
import e.a.a.ta;
import e.a.a.x;

/**
 * Filter gallery item model with bind, unbind and visibility listener hooks.
 */
public class FilterGalleryModel_ extends FilterItem
    implements X<FilterItem.FilterViewHolder>, FilterGalleryModelBuilder {
  /**
   * Listeners affect equals and hashCode only by whether they are set, not by which instance is
   * set.
   */
  public na<FilterGalleryModel_, FilterItem.FilterViewHolder> onModelBoundListener_epoxyGeneratedModel;
  public ra<FilterGalleryModel_, FilterItem.FilterViewHolder> onModelUnboundListener_epoxyGeneratedModel;
  public sa<FilterGalleryModel_, FilterItem.FilterViewHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  public ta<FilterGalleryModel_, FilterItem.FilterViewHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Each call makes a new holder.
   */
  @Override
  public FilterViewHolder j() {
    return new FilterViewHolder();
  }

  @Override
  public int a() {
    return R.layout.item_filter_constraint;
  }

  /**
   * The superclass step runs first, then b gets the same controller.
   */
  @Override
  public void a(x controller) {
    super.a(controller);
    b(controller);
  }

  @Override
  public void a(T controller, FilterViewHolder object, int position) {
    a("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * The bound listener runs before the call with the during-bind message.
   */
  @Override
  public void a(FilterViewHolder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.a(this, object, position);
    }

    a("The model was changed during the bind call.", position);
  }

  /**
   * Superclass unbind first, then the listener; the visibility hooks use the opposite order.
   */
  @Override
  public void e(FilterViewHolder object) {
    super.e(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.a(this, object);
    }
  }

  /**
   * Listener first, then the superclass.
   */
  @Override
  public void a(int visibilityState, FilterViewHolder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.a(this, object, visibilityState);
    }
    super.a(visibilityState, object);
  }

  @Override
  public void a(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, FilterViewHolder object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.a(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.a(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public FilterGalleryModelBuilder setFilterParams(FilterParams filterParams) {
    setFilterParams2(filterParams);
    return this;
  }

  @Override
  public FilterGalleryModel_ a_6(long id) {
    super.a_6(id);
    return this;
  }

  /**
   * Each property setter calls h() before storing the value, the same in all four setters here.
   */
  public FilterGalleryModel_ setFilterParams2(FilterParams filterParams) {
    h();
    super.setParams(filterParams);
    return this;
  }

  @Override
  public FilterGalleryModelBuilder setId(CharSequence id) {
    a_7(id);
    return this;
  }

  @Override
  public FilterGalleryModel_ a_7(CharSequence id) {
    super.a_7(id);
    return this;
  }

  public FilterGalleryModel_ setOriginBitmap2(Bitmap bitmap) {
    h();
    super.setBitmap(bitmap);
    return this;
  }

  /**
   * Unlike the listener fields, the callback stored here is compared by equals, not just by
   * presence.
   */
  public FilterGalleryModel_ setCallback2(i.f.a.a_2<i.p_2> callBack) {
    h();
    super.setClickListener(callBack);
    return this;
  }

  /**
   * Builder-typed setters forward to the numbered variants, which return the concrete type.
   */
  @Override
  public FilterGalleryModelBuilder setSelected(boolean b) {
    setSelected3(b);
    return this;
  }

  public FilterGalleryModel_ setSelected3(boolean b) {
    h();
    super.setSelected2(b);
    return this;
  }

  @Override
  public FilterGalleryModelBuilder setCallback(i.f.a.a_2<i.p_2> callBack) {
    setCallback2(callBack);
    return this;
  }

  @Override
  public FilterGalleryModelBuilder setOriginBitmap(Bitmap bitmap) {
    setOriginBitmap2(bitmap);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof FilterGalleryModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    FilterGalleryModel_ that = (FilterGalleryModel_) o;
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
    // Params, selected flag, bitmap and click listener are compared by value; a null matches only
    // null.
    if (getParams() != null ? !getParams().equals(that.getParams()) : that.getParams() != null) {
      return false;
    }
    if (isSelected() != that.isSelected()) {
      return false;
    }
    if (getBitmap() != null ? !getBitmap().equals(that.getBitmap()) : that.getBitmap() != null) {
      return false;
    }
    // Uses equals, unlike the four listener fields, so a different callback instance makes the
    // models differ unless its equals says otherwise.
    if (getClickListener() != null ? !getClickListener().equals(that.getClickListener()) : that.getClickListener() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals field by field so equal models hash alike; a null adds 0. Example: super hash
    // 0, nothing set, selected true gives 961 (1, then times 31 twice).
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getParams() != null ? getParams().hashCode() : 0);
    result = 31 * result + (isSelected() ? 1 : 0);
    result = 31 * result + (getBitmap() != null ? getBitmap().hashCode() : 0);
    result = 31 * result + (getClickListener() != null ? getClickListener().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "FilterGalleryHolder_{"
        + "filterParam=" + getParams()
        + ", selected=" + isSelected()
        + ", originBitmap=" + getBitmap()
        + "}"
        + super.toString();
  }
}
