// Stand-in for the comment SDK's API service interface (implemented by the app, com.kwai.middleware.impnet).
package com.kwai.middleware.imp

import com.kwai.middleware.imp.model.CommentAddResponse
import com.kwai.middleware.imp.model.CommentCountResponse
import com.kwai.middleware.imp.model.CommentListResponse
import com.kwai.middleware.imp.model.CommentPicture
import com.kwai.middleware.imp.model.StickyResult
import com.kwai.middleware.imp.model.SubCommentListResponse
import com.kwai.middleware.imp.model.UploadResult
import io.reactivex.Observable
import java.io.File

interface CommentApiService {
    val subBiz: String

    fun addComment(objectId: String, content: String, extParams: String?, ztExtParams: MutableMap<String, Any>?,
                   ztExtraContent: MutableMap<String, Any>?): Observable<CommentAddResponse>

    fun cancelLikeComment(commentId: String, ztExtraContent: MutableMap<String, Any>?): Observable<Int>

    fun countAllComments(objectId: String, ztExtraContent: MutableMap<String, Any>?): Observable<CommentCountResponse>

    fun deleteComment(commentId: String, ztExtraContent: MutableMap<String, Any>?): Observable<Int>

    fun getCommentList(objectId: String, pcursor: String?, ztExtraContent: MutableMap<String, Any>?): Observable<CommentListResponse>

    fun getSubCommentList(objectId: String, rootCommentId: String, pcursor: String?,
                          ztExtraContent: MutableMap<String, Any>?): Observable<SubCommentListResponse>

    fun likeComment(commentId: String, ztExtraContent: MutableMap<String, Any>?): Observable<Int>

    fun locateCommentList(objectId: String, commentId: String, ztExtraContent: MutableMap<String, Any>?): Observable<CommentListResponse>

    fun replyComment(objectId: String, content: String, replyToCommentId: String?, extParams: String?,
                     ztExtParams: MutableMap<String, Any>?, ztExtraContent: MutableMap<String, Any>?): Observable<CommentAddResponse>

    fun reportComment(refer: String?, prerefer: String?, reason: String?, commentId: String, detail: String?,
                      ztExtraContent: MutableMap<String, Any>?): Observable<Int>

    fun stickyComments(objectId: String, commentIds: MutableList<String>, ztExtraContent: MutableMap<String, Any>?): Observable<StickyResult>

    fun uploadPictures(files: MutableList<File>, ztExtraContext: MutableMap<String, Any>?): Observable<UploadResult<List<CommentPicture>>>
}
