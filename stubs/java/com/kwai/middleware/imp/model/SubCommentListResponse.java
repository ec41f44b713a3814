// Stand-in for the comment SDK's page of replies.
package com.kwai.middleware.imp.model;

public class SubCommentListResponse extends CommentListResponse {
}
