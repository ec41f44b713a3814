package com.zensarel.hlg.model.search

/** The first page of a search: the hashtag and user sections. */
data class SearchAllResp(
    val hashTagResult: SearchHashTagResp = SearchHashTagResp(),
    val userResult: SearchUserResp = SearchUserResp(),
)
