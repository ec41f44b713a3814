// Stand-in for the comment SDK's service factory: makes the API service of one sub-business.
package com.kwai.middleware.imp;

public interface CommentServiceFactory {
    CommentApiService create(String subBiz);
}
