/*
 * Builds the message screen's Epoxy rows: an optional conversation header, then one card per
 * message chosen by its messageType, then a footer once there are more than three messages. Each
 * public property setter stores its value and calls requestModelBuild, so any assignment makes
 * Epoxy rerun buildModels against the current state. Card and header clicks are forwarded to the
 * constructor lambdas, and a null lambda makes that click do nothing.
 */
package com.zensarel.hlg.ui.im

import com.airbnb.epoxy.EpoxyController
import com.kwai.imsdk.KwaiConversation
import com.zensarel.hlg.model.message.MessageCardModel
import com.zensarel.hlg.model.message.ProfileAuthor
import app.follow.ui.FooterModel
import com.zensarel.hlg.ui.message.ActionCardModel
import com.zensarel.hlg.ui.message.ConversationListModel
import com.zensarel.hlg.ui.message.FollowCardModel
import com.zensarel.hlg.ui.message.NormalCardModel
import com.zensarel.hlg.ui.message.SystemCardModel

class MessageListController(
    val bottomPadding: Float = 108F,
    val onClick: ((MessageCardModel, String) -> Unit)? = null,
    val onLongClick: ((MessageCardModel) -> Unit)? = null,
    val onHeadClick: ((KwaiConversation?) -> Unit)? = null,
    val onHeadLongClick: ((KwaiConversation) -> Unit)? = null,
) : EpoxyController() {

  var messageCardData: List<MessageCardModel>?= null
  set(value) {
    field = value
    requestModelBuild()
  }

  var conversationList: MutableList<KwaiConversation>? = null
  set(value) {
    // The incoming list is copied, so later edits to the caller's list reach the header only when
    // the property is assigned again.
    field = value?.toMutableList()
    requestModelBuild()
  }
  private var visibleItemList: List<Long> = mutableListOf()
  var hasMore = false
  set(value) {
    field = value
    requestModelBuild()
  }
  var showAllNumber: Int = 0
    set(value) {
      field = value
      requestModelBuild()
    }
  var imUnReadCount: Int = 0
    set(value) {
      field = value
      requestModelBuild()
    }
  var networkError = false
  set(value) {
    field = value
    requestModelBuild()
  }
  var profileData: Map<String, ProfileAuthor>? = null
  set(value) {
    field = value
    requestModelBuild()
  }



  override fun buildModels() {

    // The header appears only when conversationList is non-null; an empty list still adds it.
    conversationList?.let { c ->
      add(ConversationListModel().apply {
        // Long.MAX_VALUE keeps the header's id apart from the card ids, which are list indexes
        // starting at 0.
        id(Long.MAX_VALUE)
        list(c)
        profiles(profileData)
        showAllNum(showAllNumber)
        imUnReadNum(imUnReadCount)
        onClick { head ->
          onHeadClick?.invoke(head)
        }
        visible(visibleItemList)
        onLongClick { head ->
          onHeadLongClick?.invoke(head)
        }
      })
    }

    // The card type picks the model; unknown types add nothing
    messageCardData?.forEachIndexed { index, messageCard ->
      when(messageCard.messageType){
       0->{
         add(NormalCardModel().apply {
           data(messageCard)
           // Ids follow list position rather than the message, so inserting a message at index 0
           // shifts the id of every later card.
           id(index)
           onClick { commentId ->
             this@MessageListController.onClick?.invoke(messageCard, commentId)
           }
           onLongClick {
             this@MessageListController.onLongClick?.invoke(messageCard)
           }
         })
       }
        1-> {
          add(SystemCardModel().apply {
            data(messageCard)
            id(index)
            onClick { commentId ->
              this@MessageListController.onClick?.invoke(messageCard, commentId)
            }
            onLongClick {
              this@MessageListController.onLongClick?.invoke(messageCard)
            }
          })
        }
        3-> {
          // A null showFollowCard is treated like false and falls through to ActionCardModel.
          if (messageCard.showFollowCard == true) {
            add(FollowCardModel().apply {
              data(messageCard)
              id(index)
              onClick {
                // Follow and action card clicks supply no id, so the callback receives an empty
                // string as its second argument.
                this@MessageListController.onClick?.invoke(messageCard, "")
              }
            })
          }else{
            add(ActionCardModel().apply {
              data(messageCard)
              id(index)
              onClick {
                this@MessageListController.onClick?.invoke(messageCard, "")
              }
              onLongClick {
                this@MessageListController.onLongClick?.invoke(messageCard)
              }
            })
          }
        }
       4-> {
         add(ActionCardModel().apply {
           data(messageCard)
           id(index)
           onClick {
             this@MessageListController.onClick?.invoke(messageCard, "")
           }
           onLongClick {
             this@MessageListController.onLongClick?.invoke(messageCard)
           }
         })
       }
       5-> {
         add(ActionCardModel().apply {
           data(messageCard)
           id(index)
           onClick {
             this@MessageListController.onClick?.invoke(messageCard, "")
           }
           onLongClick {
             this@MessageListController.onLongClick?.invoke(messageCard)
           }
         })
       }
      }
    }
    // The size counts every message, including types with no card; for example, four messages add
    // the footer, three do not, and null counts as zero.
    if ((messageCardData?.size ?: 0) > 3){
      add(FooterModel().apply {
        loadMore(hasMore)
        hasNetworkError(networkError)
        bottomPadding(this@MessageListController.bottomPadding)
        // A fixed string id keeps the footer a single stable row across rebuilds.
        id("footer")
      })
    }
  }

}
