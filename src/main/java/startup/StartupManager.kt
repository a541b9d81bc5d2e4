/*
 * Registers two process-wide creators with SmartRefreshLayout. They are static, so every refresh
 * layout in the process that has no header or footer of its own gets a ClassicsHeader and a
 * ClassicsFooter built from its own context.
 */
package startup

import android.app.Application
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * Start-up work in App.onCreate that needs no consent: the default header and footer of every
 * refresh list, so pull-to-refresh and load-more show and work.
 */
object StartupManager {
    fun init(app: Application) {
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ -> ClassicsHeader(context) }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ -> ClassicsFooter(context) }
    }
}
