/*
 * Sends the forum's reads and actions to Parse cloud functions by name. Each method fills a
 * HashMap using ForumParams keys and turns OrderEnum and ScopeEnum into string values. It then
 * calls ParseCloud.callFunctionInBackground with a callback object that wraps the caller's
 * ResultListener, so results arrive later rather than as a return value. Only category pages are
 * kept in an in-memory cache, which lasts as long as this repository. Likes, deletes, reports and
 * getRepliesForAReply identify the user through queryBuilder.currentUser, while the question and
 * reply loads take the user as an argument.
 */
package app.forum.repository

import app.forum.callback.ResultListener
import app.forum.query.DeleteReplyCallback
import app.forum.query.DislikeQuestionCallback
import app.forum.query.DislikeReplyCallback
import app.forum.query.ForumParams
import app.forum.query.LikeQuestionCallback
import app.forum.query.LikeReplyCallback
import app.forum.query.ListResultCallback
import app.forum.query.QuestionPageCallback
import app.forum.query.QuestionSearchCallback
import app.forum.query.ReplyListCallback
import app.forum.query.ReplyPageCallback
import app.forum.query.ReportCallback
import app.forum.user.UserInfo2

import com.parse.ParseCloud
import com.lansalia.forum.enums.OrderEnum
import com.lansalia.forum.enums.ScopeEnum
import com.lansalia.forum.model.CategoryModel
import com.lansalia.forum.model.QuestionModel
import com.lansalia.forum.model.ReplyModel
import com.lansalia.forum.model.ResponseModel
import com.parse.ParseUser

/**
 * queryBuilder supplies both the parameter names and the current user, so one ForumParams instance
 * shapes every request sent from here.
 */
class CategoryRepository(val queryBuilder: ForumParams) {
    /**
     * Each successful category load, by its page size, page and order; never cleared here.
     */
    private val categoryCache = HashMap<Triple<Int, Int, OrderEnum>, List<CategoryModel>>()
    /**
     * Loads category pages from the getCategories cloud function. The result passes through an
     * inner listener so it can be cached before the caller sees it. For example, pageSize 20, page
     * 1 and like give the key Triple(20, 1, like) and the params {pageSize: 20, page: 1, order:
     * "like"}.
     */
    fun loadCategories(
        listener: ResultListener<List<CategoryModel>>,
        pageSize: Int,
        page: Int,
        orderEnum: OrderEnum
    ) {
        // A cached non-empty list for the same pageSize, page and order is returned. An empty or
        // missing one triggers a new request.
        val key = Triple(pageSize, page, orderEnum)
        val cached = categoryCache[key]
        if (cached != null && cached.isNotEmpty()) {
            // A cache hit reaches the listener synchronously, before this method returns, while a
            // network result reaches it later from the callback.
            listener.onSuccess(cached)
            return
        }

        val params = hashMapOf<String, Any?>(
            queryBuilder.pageSizeKey to pageSize,
            queryBuilder.pageKey to page,
            queryBuilder.orderKey to when (orderEnum) {
                OrderEnum.like -> queryBuilder.likeKey
                OrderEnum.time -> queryBuilder.timeKey
            }
        )
        ParseCloud.callFunctionInBackground(
            "getCategories", params, ListResultCallback(
                queryBuilder, object : ResultListener<List<CategoryModel>> {
                    override fun onSuccess(data: List<CategoryModel>) {
                        // The key was captured before the request, so the response is stored for
                        // the arguments that asked for it. An empty list is stored too, but the
                        // check above never serves it.
                        categoryCache[key] = data
                        listener.onSuccess(data)
                    }

                    // Errors are not cached, so the next call with the same arguments sends the
                    // request again.
                    override fun onError(error: Exception) {
                        listener.onError(error)
                    }

                })
        )
    }

    /**
     * Requests one category's questions for the given scope and the given user's id. The response
     * is handed to QuestionSearchCallback, which wraps the listener.
     */
    fun loadQuestions(
        listener: ResultListener<ResponseModel>,
        catId: String,
        pageSize: Int,
        page: Int,
        orderEnum: OrderEnum,
        user: UserInfo2,
        scopeEnum: ScopeEnum
    ) {
        // The user id here comes from the user argument, not from queryBuilder.currentUser as in
        // the like and report calls.
        val params = hashMapOf<String, Any?>(
            queryBuilder.userKey to user.getObjectId(),
            queryBuilder.scopeKey to when (scopeEnum) {
                ScopeEnum.Public -> queryBuilder.publicValue
                ScopeEnum.Private -> queryBuilder.privateValue
            },
            queryBuilder.categoryKey to catId,
            queryBuilder.pageSizeKey to pageSize,
            queryBuilder.pageKey to page,
            queryBuilder.orderKey to when (orderEnum) {
                OrderEnum.like -> queryBuilder.likeKey
                OrderEnum.time -> queryBuilder.timeKey
            }
        )
        ParseCloud.callFunctionInBackground(
            "getQuestions", params,
            QuestionSearchCallback(queryBuilder, listener)
        )
    }

    /**
     * Same request shape as loadQuestions, except that it is keyed by question id instead of
     * category. It is sent to getQuestionReplies and handled by ReplyPageCallback.
     */
    fun loadQuestionReplies(
        listener: ResultListener<ResponseModel>,
        questionId: String,
        pageSize: Int,
        page: Int,
        orderEnum: OrderEnum,
        user: UserInfo2,
        scopeEnum: ScopeEnum
    ) {
        val params = hashMapOf<String, Any?>(
            queryBuilder.userKey to user.getObjectId(),
            queryBuilder.scopeKey to when (scopeEnum) {
                ScopeEnum.Public -> queryBuilder.publicValue
                ScopeEnum.Private -> queryBuilder.privateValue
            },
            queryBuilder.questionKey to questionId,
            queryBuilder.pageSizeKey to pageSize,
            queryBuilder.pageKey to page,
            queryBuilder.orderKey to when (orderEnum) {
                OrderEnum.like -> queryBuilder.likeKey
                OrderEnum.time -> queryBuilder.timeKey
            }
        )
        ParseCloud.callFunctionInBackground(
            "getQuestionReplies", params,
            ReplyPageCallback(queryBuilder, listener)
        )
    }

    /** The questions of a category whose title holds the term, paged and ordered like loadQuestions. */
    fun searchQuestions(
        listener: ResultListener<ResponseModel>,
        catId: String,
        pageSize: Int,
        page: Int,
        term: String,
        orderEnum: OrderEnum,
        user: ParseUser
    ) {
        // Unlike loadQuestions, this sends no scope entry, and the user id is read directly from
        // the ParseUser's objectId.
        val params = hashMapOf<String, Any?>(
            queryBuilder.categoryKey to catId,
            queryBuilder.termKey to term,
            queryBuilder.pageSizeKey to pageSize,
            queryBuilder.pageKey to page,
            queryBuilder.orderKey to order(orderEnum),
            queryBuilder.userKey to user.objectId
        )
        // Uses QuestionPageCallback, not the QuestionSearchCallback that loadQuestions uses.
        ParseCloud.callFunctionInBackground("searchQuestions", params, QuestionPageCallback(queryBuilder, listener))
    }

    /** The children of one reply, in the shape of loadQuestionReplies. */
    fun getRepliesForAReply(
        listener: ResultListener<ResponseModel>,
        replyId: String,
        pageSize: Int,
        page: Int,
        orderEnum: OrderEnum,
        scopeEnum: ScopeEnum
    ) {
        // The user id is always taken from queryBuilder.currentUser here, since this method has no
        // user parameter.
        val params = hashMapOf<String, Any?>(
            queryBuilder.replyIdKey to replyId,
            queryBuilder.pageSizeKey to pageSize,
            queryBuilder.pageKey to page,
            queryBuilder.orderKey to order(orderEnum),
            queryBuilder.scopeKey to scope(scopeEnum),
            queryBuilder.userKey to queryBuilder.currentUser.getObjectId()
        )
        ParseCloud.callFunctionInBackground("getRepliesForAReply", params, ReplyListCallback(queryBuilder, listener))
    }

    /**
     * Like and dislike calls send only the current user's id and the target id. Each call wraps
     * the listener in its own Unit-typed callback class.
     */
    fun likeQuestion(listener: ResultListener<Unit>, question: QuestionModel) {
        ParseCloud.callFunctionInBackground("likeAQuestion", questionParams(question), LikeQuestionCallback(queryBuilder, listener))
    }

    fun dislikeQuestion(listener: ResultListener<Unit>, question: QuestionModel) {
        ParseCloud.callFunctionInBackground("dislikeAQuestion", questionParams(question), DislikeQuestionCallback(queryBuilder, listener))
    }

    fun likeReply(listener: ResultListener<Unit>, reply: ReplyModel) {
        ParseCloud.callFunctionInBackground("likeReply", replyParams(reply), LikeReplyCallback(queryBuilder, listener))
    }

    fun dislikeReply(listener: ResultListener<Unit>, reply: ReplyModel) {
        ParseCloud.callFunctionInBackground("disLikeReply", replyParams(reply), DislikeReplyCallback(queryBuilder, listener))
    }

    /**
     * Deletion sends the same parameters as a reply like: the current user's id plus the reply id
     * under replyIdKey.
     */
    fun deleteReply(listener: ResultListener<Unit>, reply: ReplyModel) {
        ParseCloud.callFunctionInBackground("deleteReply", replyParams(reply), DeleteReplyCallback(queryBuilder, listener))
    }

    /**
     * A report is tagged with the literal type "question" or "reply" and carries the model's id.
     */
    fun reportQuestion(listener: ResultListener<Unit>, question: QuestionModel) {
        report(listener, "question", question.id)
    }

    fun reportReply(listener: ResultListener<Unit>, reply: ReplyModel) {
        report(listener, "reply", reply.id)
    }

    /**
     * objectId is nullable and goes into the map as it is, so a model without an id still sends a
     * report request.
     */
    private fun report(listener: ResultListener<Unit>, type: String, objectId: String?) {
        val params = hashMapOf<String, Any?>(
            queryBuilder.reporterKey to queryBuilder.currentUser.getObjectId(),
            queryBuilder.typeKey to type,
            queryBuilder.objectIdKey to objectId
        )
        ParseCloud.callFunctionInBackground("report", params, ReportCallback(queryBuilder, listener))
    }

    /**
     * Reads currentUser's object id on each call, so the id reflects the ParseUser that
     * ForumParams holds at that moment.
     */
    private fun questionParams(question: QuestionModel) = hashMapOf<String, Any?>(
        queryBuilder.userKey to queryBuilder.currentUser.getObjectId(),
        queryBuilder.questionKey to question.id
    )

    private fun replyParams(reply: ReplyModel) = hashMapOf<String, Any?>(
        queryBuilder.userKey to queryBuilder.currentUser.getObjectId(),
        queryBuilder.replyIdKey to reply.id
    )

    /**
     * Example: OrderEnum.time maps to "time". Keep this mapping in step with the inline copies in
     * the first three load methods.
     */
    private fun order(orderEnum: OrderEnum) = when (orderEnum) {
        OrderEnum.like -> queryBuilder.likeKey
        OrderEnum.time -> queryBuilder.timeKey
    }

    /**
     * Example: ScopeEnum.Public maps to "public".
     */
    private fun scope(scopeEnum: ScopeEnum) = when (scopeEnum) {
        ScopeEnum.Public -> queryBuilder.publicValue
        ScopeEnum.Private -> queryBuilder.privateValue
    }
}
