/*
 * Epoxy model for the head of the editor list: the title field, the hashtag group and the place
 * picker. The setters record the current title, hashtag, location, creation id and work type
 * together with three update callbacks. bind pushes these into the views and wires edits back out:
 * title typing through a ModelViews.TitleWatcher, hashtag changes to updateHashTag, and a picked
 * place to updateLocation. The watcher is kept in the EditText's tag so that a later bind on the
 * same view can remove it before adding a new one.
 */
package app.publish.flow.models;

import android.view.View;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.zensarel.hlg.R;
import kotlin.Unit;
import android.widget.EditText;
import com.zensarel.hlg.model.hashtag.HashTag;
import com.zensarel.hlg.model.poi.LocationItem;
import com.zensarel.hlg.ui.publish.video.PublishVideoGroupLayout;
import com.zensarel.hlg.ui.publish.video.PublishVideoPoiLayout;

/**
 * The head of the editor list: the title field, the hashtag and the place of the post.
 */
public class PublishTitleModel extends EpoxyModel<View> {
  private HashTag hashTag;
  private LocationItem location;
  private kotlin.jvm.functions.Function1<HashTag, Unit> updateHashTag;
  private kotlin.jvm.functions.Function1<LocationItem, Unit> updateLocation;
  /**
   * Called with the whole title text after every edit, through the watcher bind attaches.
   */
  private kotlin.jvm.functions.Function1<String, Unit> updateTitle;
  private String title;
  private String creationId;
  /**
   * Passed with creationId to both the hashtag group and the place layout.
   */
  private int workType;

  @Override
  protected int getDefaultLayout() {
    return R.layout.publish_title_model;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  public PublishTitleModel hashTag(HashTag hashTag) {
    onMutation();
    this.hashTag = hashTag;
    return this;
  }

  public PublishTitleModel location(LocationItem location) {
    onMutation();
    this.location = location;
    return this;
  }

  public PublishTitleModel updateHashTag(kotlin.jvm.functions.Function1<HashTag, Unit> updateHashTag) {
    onMutation();
    this.updateHashTag = updateHashTag;
    return this;
  }

  public PublishTitleModel updateLocation(kotlin.jvm.functions.Function1<LocationItem, Unit> updateLocation) {
    onMutation();
    this.updateLocation = updateLocation;
    return this;
  }

  public PublishTitleModel updateTitle(kotlin.jvm.functions.Function1<String, Unit> updateTitle) {
    onMutation();
    this.updateTitle = updateTitle;
    return this;
  }

  public PublishTitleModel title(String title) {
    onMutation();
    this.title = title;
    return this;
  }

  public PublishTitleModel creationId(String creationId) {
    onMutation();
    this.creationId = creationId;
    return this;
  }

  public PublishTitleModel workType(int workType) {
    onMutation();
    this.workType = workType;
    return this;
  }

  @Override
  public PublishTitleModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public PublishTitleModel id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public PublishTitleModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public void bind(View view) {
    super.bind(view);
    EditText titleView = view.findViewById(R.id.publishTitleEdit);
    // A recycled view still holds the watcher from its last bind under this tag key. Leaving it
    // attached would also report edits to the old callback.
    Object watcher = titleView.getTag(R.id.publishTitleEdit);
    if (watcher instanceof ModelViews.TitleWatcher) titleView.removeTextChangedListener((ModelViews.TitleWatcher) watcher);
    String shown = titleView.getText().toString();
    // setText runs only when the shown text differs, counting a null title as empty. When the
    // caller echoes the typed title back, e.g. shown "abc" and title "abc", the field and its
    // cursor are left alone. The old watcher is already removed here, so a setText does not report
    // back as an edit.
    if (!shown.equals(title == null ? "" : title)) titleView.setText(title);
    ModelViews.TitleWatcher titleWatcher = new ModelViews.TitleWatcher(updateTitle);
    titleView.addTextChangedListener(titleWatcher);
    // The watcher is stored under the EditText's own id, which the next bind reads at the top of
    // this method.
    titleView.setTag(R.id.publishTitleEdit, titleWatcher);
    PublishVideoGroupLayout group = view.findViewById(R.id.publishTitleGroup);
    group.setCreationId(creationId);
    group.setWorkType(workType);
    group.setHashTag(hashTag);
    // A null tag first clears the group's shown hashtag and is then still forwarded, so the caller
    // also learns that the hashtag was removed.
    group.setChangeCallBack(tag -> { if (tag == null) group.setHashTag(null); updateHashTag.invoke(tag); return Unit.INSTANCE; });
    PublishVideoPoiLayout poi = view.findViewById(R.id.publishTitlePoi);
    poi.setCreationId(creationId);
    poi.setWorkType(workType);
    poi.setLocation(location);
    // Only a non-null place reaches updateLocation; a null item from the layout is not passed on.
    poi.setChangeCallBack(item -> { if (item != null) updateLocation.invoke(item); return Unit.INSTANCE; });
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof PublishTitleModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    PublishTitleModel that = (PublishTitleModel) o;
    if (hashTag != null ? !hashTag.equals(that.hashTag) : that.hashTag != null) {
      return false;
    }
    if (location != null ? !location.equals(that.location) : that.location != null) {
      return false;
    }
    if ((updateHashTag == null) != (that.updateHashTag == null)) {
      return false;
    }
    if ((updateLocation == null) != (that.updateLocation == null)) {
      return false;
    }
    // The title text itself is compared below, so a rebuild with a new title rebinds the row and
    // runs the text check above.
    if ((updateTitle == null) != (that.updateTitle == null)) {
      return false;
    }
    if (title != null ? !title.equals(that.title) : that.title != null) {
      return false;
    }
    if (creationId != null ? !creationId.equals(that.creationId) : that.creationId != null) {
      return false;
    }
    if (workType != that.workType) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (hashTag != null ? hashTag.hashCode() : 0);
    result = 31 * result + (location != null ? location.hashCode() : 0);
    result = 31 * result + (updateHashTag != null ? 1 : 0);
    result = 31 * result + (updateLocation != null ? 1 : 0);
    result = 31 * result + (updateTitle != null ? 1 : 0);
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (creationId != null ? creationId.hashCode() : 0);
    // workType is added as is, in the same order as the fields in equals.
    result = 31 * result + workType;
    return result;
  }
}
