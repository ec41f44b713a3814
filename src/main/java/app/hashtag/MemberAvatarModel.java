package app.hashtag;

import com.zensarel.hlg.R;

/**
 * The Epoxy model of one member avatar in the hashtag header row: JoinAvatarModel with its url attribute (set as
 * avatarUrl), its id and the item layout.
 */
public class MemberAvatarModel extends JoinAvatarModel {
  @Override
  protected JoinAvatarModel.ViewHolder createNewHolder(android.view.ViewParent parent) {
    return new JoinAvatarModel.ViewHolder();
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.join_avatar_model;
  }

  public MemberAvatarModel avatarUrl(String avatarUrl) {
    onMutation();
    setUrl(avatarUrl);
    return this;
  }

  @Override
  public MemberAvatarModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof MemberAvatarModel) || !super.equals(o)) {
      return false;
    }
    return getUrl().equals(((MemberAvatarModel) o).getUrl());
  }

  @Override
  public int hashCode() {
    return 31 * super.hashCode() + getUrl().hashCode();
  }
}
