package app.base.mapper

/**
 * The news_type parameter of the message page's events. A comment card (type 0) is comment_my when the signed-in
 * user wrote the post and comment_user otherwise, as the comment card logs it; other cards give their type number.
 */
object TagTypeMapper {
    /** Where the current visit came from (a push sets "push"). */
    var tagType: String? = null

    fun newsType(type: Int?, isMine: Boolean? = null): String = when (type) {
        0 -> if (isMine == true) "comment_my" else "comment_user"
        null -> ""
        else -> type.toString()
    }
}
