/*
 * ViewModel that only holds the EmptyVideoHolder given to its constructor.
 */
package app.video

import androidx.lifecycle.ViewModel
import app.data.annotate.EmptyVideoHolder

class VideoViewModel(val videoRepository: EmptyVideoHolder) : ViewModel()
