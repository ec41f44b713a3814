// Stand-in for the comment SDK's API service interface (implemented by the app, com.kwai.middleware.impnet).
package com.kwai.middleware.imp;

import com.kwai.middleware.imp.model.CommentAddResponse;
import com.kwai.middleware.imp.model.CommentCountResponse;
import com.kwai.middleware.imp.model.CommentListResponse;
import com.kwai.middleware.imp.model.CommentPicture;
import com.kwai.middleware.imp.model.StickyResult;
import com.kwai.middleware.imp.model.SubCommentListResponse;
import com.kwai.middleware.imp.model.UploadResult;

import java.io.File;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

public interface CommentApiService {
    String getSubBiz();

    Observable<CommentAddResponse> addComment(String objectId, String content, String extParams, Map<String, Object> ztExtParams, Map<String, Object> ztExtraContent);

    Observable<Integer> cancelLikeComment(String commentId, Map<String, Object> ztExtraContent);

    Observable<CommentCountResponse> countAllComments(String objectId, Map<String, Object> ztExtraContent);

    Observable<Integer> deleteComment(String commentId, Map<String, Object> ztExtraContent);

    Observable<CommentListResponse> getCommentList(String objectId, String pcursor, Map<String, Object> ztExtraContent);

    Observable<SubCommentListResponse> getSubCommentList(String objectId, String rootCommentId, String pcursor, Map<String, Object> ztExtraContent);

    Observable<Integer> likeComment(String commentId, Map<String, Object> ztExtraContent);

    Observable<CommentListResponse> locateCommentList(String objectId, String commentId, Map<String, Object> ztExtraContent);

    Observable<CommentAddResponse> replyComment(String objectId, String content, String replyToCommentId, String extParams, Map<String, Object> ztExtParams, Map<String, Object> ztExtraContent);

    Observable<Integer> reportComment(String refer, String prerefer, String reason, String commentId, String detail, Map<String, Object> ztExtraContent);

    Observable<StickyResult> stickyComments(String objectId, List<String> commentIds, Map<String, Object> ztExtraContent);

    Observable<UploadResult<List<CommentPicture>>> uploadPictures(List<File> files, Map<String, Object> ztExtraContext);
}
