package app.forum.repository

import app.forum.callback.ResultListener
import app.forum.query.ForumParams
import app.forum.query.ListResultCallback
import app.forum.query.QuestionSearchCallback
import app.forum.query.ReplyPageCallback
import app.forum.user.UserInfo2

import com.parse.ParseCloud
import com.lansalia.forum.enums.OrderEnum
import com.lansalia.forum.enums.ScopeEnum
import com.lansalia.forum.model.CategoryModel
import com.lansalia.forum.model.ResponseModel

/**
 * Wraps the forum cloud functions. Categories are cached for the lifetime of this instance.
 */
class CategoryRepository(val queryBuilder: ForumParams) {
    /**
     * Set by each successful category load and never cleared here.
     */
    private var categoryCache: List<CategoryModel>? = null
    fun loadCategories(
        listener: ResultListener<List<CategoryModel>>,
        pageSize: Int,
        page: Int,
        orderEnum: OrderEnum
    ) {
        // A cached non-empty list is returned whatever the pageSize, page or order, so later calls
        // get the first result. An empty cache triggers a new request.
        if (categoryCache != null && categoryCache!!.isNotEmpty()) {
            listener.onSuccess(categoryCache!!)
            return
        }

        // The order enum becomes the like or time key sent as the order value.
        val params = hashMapOf<String, Any?>(
            queryBuilder.pageSizeKey to pageSize,
            queryBuilder.pageKey to page,
            queryBuilder.orderKey to when (orderEnum) {
                OrderEnum.like -> queryBuilder.likeKey
                OrderEnum.time -> queryBuilder.timeKey
            }
        )
        // Cached results reach the listener before this method returns. Fetched results arrive
        // later through the callback.
        ParseCloud.callFunctionInBackground(
            "getCategories", params, ListResultCallback(
                queryBuilder, object : ResultListener<List<CategoryModel>> {
                    override fun onSuccess(data: List<CategoryModel>) {
                        // An empty list is stored too, but the check above still refetches in that
                        // case.
                        categoryCache = data
                        listener.onSuccess(data)
                    }

                    // A failure leaves any earlier cache unchanged.
                    override fun onError(error: Exception) {
                        listener.onError(error)
                    }

                })
        )
    }

    fun loadQuestions(
        listener: ResultListener<ResponseModel>,
        catId: String,
        pageSize: Int,
        page: Int,
        orderEnum: OrderEnum,
        user: UserInfo2,
        scopeEnum: ScopeEnum
    ) {
        // The scope enum becomes the public or private value, sent together with the user's object
        // id.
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

    fun loadQuestionReplies(
        listener: ResultListener<ResponseModel>,
        questionId: String,
        pageSize: Int,
        page: Int,
        orderEnum: OrderEnum,
        user: UserInfo2,
        scopeEnum: ScopeEnum
    ) {
        // Same parameters as loadQuestions, with the question id in place of the category.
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

}
