/*
 * Shows a modal update prompt that, once confirmed, streams the new package over OkHttp into the
 * public Downloads folder, reports the bytes as percentages on the dialog, and starts the system
 * installer when the count reaches 100. downloadApk wraps the asynchronous OkHttp callback in a
 * callbackFlow. startDownload collects that flow on the dialog's IO scope and passes each
 * ProgressModel to handleProgress, which switches to the main thread to swap the buttons for the
 * progress bar. Cancelling the scope in onStop ends the collection, which runs awaitClose and
 * cancels the HTTP call.
 */
package app.dialogs

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Environment
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider
import androidx.core.view.WindowCompat
import androidx.core.view.isVisible
import app.base.BaseActivity
import app.core.LoggerKt.loggerOf
import app.ui.onClick
import app.ui.dp
import app.ui.launchInCoroutineScopeWithHandler
import app.core.ErrorHandler
import app.network.NetworkException
import androidx.lifecycle.lifecycleScope
import com.example.shortplay.databinding.DialogUpdateBinding
import com.example.shortplay.model.local.model.UpdateAppModel
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * 版本更新弹窗：下载新版本安装包并显示进度，下载完成后发起安装。
 */
class UpdateDialog(
    val activity: BaseActivity,
    val model: UpdateAppModel,
    private val callback: () -> Unit
) : Dialog(activity) {

    /**
     * One flow item: a percentage with a null url while bytes arrive, or 100 with the saved file's
     * path when the download completes. handleProgress acts only on the null-url items.
     */
    data class ProgressModel(val progress: Int, val url: String?)

    /**
     * Inflated against the activity's inflater so the views exist before init installs them as
     * content.
     */
    private val binding = DialogUpdateBinding.inflate(LayoutInflater.from(activity))
    // A child of the activity's scope, so the download also stops when the activity is destroyed.
    private val scope = CoroutineScope(SupervisorJob(activity.lifecycleScope.coroutineContext[Job]) + Dispatchers.IO)

    /**
     * The window is set up before the dialog is shown: back and outside touches cannot dismiss it,
     * and it is full width with a transparent background, so the padding on decorView acts as side
     * margins.
     */
    init {
        setContentView(binding.root)
        setCancelable(false)
        window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(Gravity.CENTER)
            attributes.run {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            // 设置左右外边距（占满父布局时有效）
            decorView.setPadding(42.dp.toInt(), 0, 42.dp.toInt(), 50.dp.toInt())
            // With light appearance off, the status and navigation bar icons are drawn light while
            // the dialog has focus.
            val controller = WindowCompat.getInsetsController(this, this.decorView)
            controller.isAppearanceLightStatusBars = false
            controller.isAppearanceLightNavigationBars = false
        }

        /**
         * Falls back to a fixed prompt when the model carries no update text.
         */
        binding.tvContent.text = model.updateContent ?: "发现新版本，请更新"
        /**
         * Only updateType 0 offers the cancel button; any other value, e.g. 1, leaves the confirm
         * button as the only way forward.
         */
        binding.tvNo.visibility = if (model.updateType != 0) View.GONE else View.VISIBLE

        binding.tvOk.onClick(block = ::onOkClicked)
        binding.tvNo.onClick(block = ::onCancelClicked)
    }


    private fun onOkClicked(v: View) {
        startDownload()
    }

    /**
     * Dismissing first triggers onStop, which cancels the scope, before the caller's callback
     * runs; only this path invokes the callback.
     */
    private fun onCancelClicked(v: View) {
        dismiss()
        callback()
    }

    override fun onStop() {
        super.onStop()
        // A dismissed dialog stops its download.
        scope.cancel()
    }

    /**
     * Collection runs on IO. A null apkUrl returns from the block without emitting, so the dialog
     * stays as it is.
     */
    private fun startDownload() {
        scope.launchInCoroutineScopeWithHandler(block = {
            downloadApk(
                model.apkUrl ?: return@launchInCoroutineScopeWithHandler
            ).collect { progressModel ->
                handleProgress(progressModel)
            }
        }, onError = { throwable ->
            // A failed download gives the buttons back, to try again or, on an optional update, leave.
            withContext(Dispatchers.Main) {
                // Restores the same state init built, so a retry starts from the original layout.
                binding.tvContent.text = model.updateContent ?: "发现新版本，请更新"
                binding.tvOk.visibility = View.VISIBLE
                binding.tvNo.visibility = if (model.updateType != 0) View.GONE else View.VISIBLE
                binding.clSeekbar.visibility = View.GONE
            }
            ErrorHandler.handle(throwable)
        })
    }

    /**
     * Items with a url are ignored, so the completion item leaves the bar at 100%. The visibility
     * check makes the layout switch happen once, on the first item; later items only move the bar
     * and the label.
     */
    private suspend fun handleProgress(progressModel: ProgressModel) {
        if (progressModel.url == null) {
            withContext(Dispatchers.Main) {
                if (!binding.clSeekbar.isVisible) {
                    binding.tvContent.text = "新版本火速下载中…"
                    binding.tvOk.visibility = View.GONE
                    binding.tvNo.visibility = View.GONE
                    binding.clSeekbar.visibility = View.VISIBLE
                    binding.seekbar.visibility = View.VISIBLE
                }
                binding.seekbar.progress = progressModel.progress
                binding.tvProgress.text = "${progressModel.progress}%"
            }
        }
    }

    private suspend fun downloadApk(url: String) = callbackFlow {

        // A new client is built for each download, so no connection pool is shared with other
        // requests.
        val client = OkHttpClient()
        val request = Request.Builder().url(url).build()
        val call: Call = client.newCall(request)
        // onResponse runs on an OkHttp worker thread, so the copy loop below blocks that thread
        // and not the collector.
        call.enqueue(object : Callback {
            override fun onResponse(call: Call, response: Response) {
                loggerOf(this).d(response.toString())
                // An error status fails the download, as ServiceContainer maps it, instead of
                // saving the error page as the package.
                if (!response.isSuccessful) {
                    response.close()
                    close(NetworkException(IOException("HTTP ${response.code}")))
                    return
                }

                val body = response.body
                if (body != null) {
                    val stream = body.byteStream()
                    loggerOf(this).d(String.format("文件类型为%s，文件大小为%d", body.contentType().toString(), body.contentLength()))
                    // The name depends only on versionName, so downloading the same version again
                    // writes to the same path; FileOutputStream then truncates the old content.
                    val path =
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).path + "/xiaoshijie_${model.versionName}.apk"

                    val file = File(path)
                    if (!file.exists())
                        file.createNewFile()
                    else
                        loggerOf(this).d("File already exists.")

                    // Running byte count. For example, after three 1024-byte reads of a 10240-byte
                    // body, total is 3072 and progress is 3072*100/10240 = 30.
                    var total: Long = 0
                    var fileOutputStream: FileOutputStream? = null
                    try {
                        fileOutputStream = FileOutputStream(file)
                        val buffer = ByteArray(1024)
                        var length: Int
                        // also stores the read count before the comparison; read returns -1 at end
                        // of stream.
                        while (stream.read(buffer).also { length = it } != -1) {
                            total += length.toLong()

                            fileOutputStream.write(buffer, 0, length)
                            // A body of unknown length (-1) shows 0% until the stream is exhausted.
                            val progress = if (body.contentLength() > 0) (total * 100 / body.contentLength()).toInt()
                            else if (body.source().exhausted()) 100 else 0

                            // trySend does not wait; if the channel buffer is full, this update is
                            // not delivered, but later ones still carry the running total.
                            trySend(ProgressModel(progress, null))

                            // With a known length, progress reaches 100 only when total equals
                            // contentLength, i.e. on the final read.
                            if (progress == 100) {
                                trySend(ProgressModel(100, file.path))
                                // Closing after the completion item ends the collection in
                                // startDownload normally; close returns false if the channel was
                                // already closed.
                                val isClosed = close()
                                loggerOf(this).d("下载完成:" + file + " 任务结束: " + isClosed)

                                // 执行安装
                                val installIntent = Intent(Intent.ACTION_VIEW)
                                // The read grant lets the installer open the content URI, which it
                                // could not read otherwise.
                                installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

                                val authority =
                                    activity.application.packageName + ".fileprovider"
                                // getUriForFile needs a provider with this authority in the
                                // manifest whose paths cover the Downloads file.
                                val uri = FileProvider.getUriForFile(activity, authority, file)

                                installIntent.setDataAndType(
                                    uri,
                                    "application/vnd.android.package-archive"
                                )
                                // Needed to start an activity in a new task, as this intent leaves
                                // the app for the installer.
                                installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                installIntent.putExtra(Intent.EXTRA_NOT_UNKNOWN_SOURCE, true)
                                activity.startActivity(installIntent)

                            }
                        }
                    } catch (e: FileNotFoundException) {
                        // Closing with the exception fails the flow, so onError in startDownload
                        // brings the buttons back.
                        close(e)
                        e.printStackTrace()
                        loggerOf(this).d("文件路径异常:" + e)
                    } catch (e: IOException) {
                        close(e)
                        e.printStackTrace()
                        loggerOf(this).d("IO异常:" + e)
                    } finally {
                        // Each close has its own try, so a failure closing the file does not skip
                        // closing the network stream.
                        try {
                            fileOutputStream?.close()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                        try {
                            stream.close()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                }
            }

            override fun onFailure(call: Call, e: IOException) {
                loggerOf(this).d(e.toString())
                // Failures, including the one caused by call.cancel, close the flow with the
                // exception and route it to onError.
                close(e)
            }
        })

        // Ends the request too when the collector stops, e.g. when the dialog is dismissed.
        awaitClose {
            // Runs on any close, normal or failed, as well as on cancellation of the collector.
            call.cancel()
            loggerOf(this).d("任务结束:")
        }
    }


}
