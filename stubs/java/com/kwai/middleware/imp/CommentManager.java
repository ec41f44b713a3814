// Stand-in for the comment SDK's manager: one instance per sub-business, working through the API service that the
// registered CommentServiceFactory makes (the app's own, com.kwai.middleware.impnet).
package com.kwai.middleware.imp;

import com.kwai.middleware.imp.model.Comment;
import com.kwai.middleware.imp.model.CommentAddResponse;
import com.kwai.middleware.imp.util.KwaiValueCallback;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Observable;

public class CommentManager {
    private static final Map<String, CommentManager> MANAGERS = new ConcurrentHashMap<>();
    private static CommentConfig config;
    private static CommentServiceFactory factory;
    private final String subBiz;
    private CommentApiService service;

    private CommentManager(String subBiz) {
        this.subBiz = subBiz;
    }

    public static void init(CommentConfig initConfig) {
        config = initConfig;
    }

    public static void register(CommentServiceFactory serviceFactory) {
        factory = serviceFactory;
        MANAGERS.clear();
    }

    public static CommentManager get(String subBiz) {
        return MANAGERS.computeIfAbsent(subBiz == null ? "" : subBiz, CommentManager::new);
    }

    public synchronized CommentApiService getService() {
        if (service == null) {
            if (factory == null) throw new IllegalStateException("CommentManager.register was not called");
            service = factory.create(subBiz);
        }
        return service;
    }

    public PageLoader<Comment> getCommentPageLoader(final String objectId) {
        return new PageLoader<>(pcursor -> getService().getCommentList(objectId, pcursor, null));
    }

    public PageLoader<Comment> getLocatePageLoader(final String objectId, final String commentId) {
        final boolean[] located = {false};
        return new PageLoader<>(pcursor -> {
            if (located[0]) return getService().getCommentList(objectId, pcursor, null);
            located[0] = true;
            return getService().locateCommentList(objectId, commentId, null);
        });
    }

    public AsyncPageLoader<Comment> getCommentAsyncLoader(String objectId) {
        return new AsyncPageLoader<>(getCommentPageLoader(objectId));
    }

    public AsyncPageLoader<Comment> getLocateAsyncLoader(String objectId, String commentId) {
        return new AsyncPageLoader<>(getLocatePageLoader(objectId, commentId));
    }

    public void addComment(String objectId, String content, String extParams, Map<String, Object> ztExtParams,
                           Map<String, Object> ztExtraContent, KwaiValueCallback<CommentAddResponse> callback) {
        deliver(getService().addComment(objectId, content, extParams, ztExtParams, ztExtraContent), callback);
    }

    public void replyComment(String objectId, String content, String replyToCommentId, KwaiValueCallback<CommentAddResponse> callback) {
        deliver(getService().replyComment(objectId, content, replyToCommentId, null, null, null), callback);
    }

    public void deleteComment(String commentId, KwaiValueCallback<Object> callback) {
        deliver(getService().deleteComment(commentId, null), callback);
    }

    public void likeComment(String commentId, KwaiValueCallback<Object> callback) {
        deliver(getService().likeComment(commentId, null), callback);
    }

    public void cancelLikeComment(String commentId, KwaiValueCallback<Object> callback) {
        deliver(getService().cancelLikeComment(commentId, null), callback);
    }

    @SuppressWarnings({"unchecked", "CheckResult", "ResultOfMethodCallIgnored"})
    private static <T> void deliver(Observable<? extends T> o, final KwaiValueCallback<? super T> callback) {
        o.subscribe(v -> {
            if (callback != null) ((KwaiValueCallback<Object>) callback).onSuccess(v);
        }, t -> {
            if (callback != null) callback.onError(t instanceof sdk.backend.StandInBackend.ServerException ? ((sdk.backend.StandInBackend.ServerException) t).result : -1, t.getMessage());
        });
    }
}
