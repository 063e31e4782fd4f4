/*
 * Holds the question shown on a detail screen as observable LiveData.
 */
package app.forum.question

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lansalia.forum.model.QuestionModel

class QuestionDetailViewModel : ViewModel(){

    val question = MutableLiveData<QuestionModel>()

}
