/*
 * Runs the network layer in Robolectric against TestServer: the login view model,
 * RemoteRepository, InteractionRepository and AccountRemoteSource. Each is checked against the
 * server's answers and against what ServiceLocator's user flow then stores. setUp gives AppInfo a
 * fixed device id and starts the server. tearDown destroys any session, so the next test starts
 * logged out. The server's address comes from the shortplay.baseUrl system property.
 */
package app.network

import app.account.AccountRemoteSource
import app.account.InteractionRepository
import app.account.RemoteRepository
import app.di.ServiceLocator
import app.info.AppInfo
import app.info.UserSession
import app.viewmodel.LoginViewModel
import com.example.shortplay.model.local.model.User
import java.net.InetAddress
import java.net.ServerSocket
import java.net.URL
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import testutil.Screens.login
import testutil.Screens.waitUntil
import testutil.TestServer

@RunWith(RobolectricTestRunner::class)
class NetworkLayerTest {
    @Before
    fun setUp() {
        AppInfo.deviceId = "test-device"
        TestServer.start()
    }

    @After
    fun tearDown() {
        runBlocking { UserSession.getInstance()?.destroy() }
    }

    private fun storedUser() = runBlocking { ServiceLocator.get().userFlow().first() }

    @Test
    fun smsLoginStoresUserAndSession() {
        val viewModel = LoginViewModel()
        viewModel.sendCode("13900000001")
        // sendCode returns before the server has the code, so the test waits for the server to
        // hold it and then logs in with that code.
        waitUntil { TestServer.smsCode("13900000001") != null }
        viewModel.loginByPhone("13900000001", TestServer.smsCode("13900000001"))
        waitUntil { UserSession.getInstance() != null }
        assertEquals("13900000001", UserSession.user?.phone)
        // The session's token matches the token in the stored user, so a successful login also
        // persisted the user.
        assertEquals(UserSession.user?.token, storedUser()?.token)
    }

    @Test
    fun remoteRepositoryServesPagedListsAndHotBatches() = runBlocking {
        assertTrue(RemoteRepository.fetchRangeById(2, 1).data.all { it.categoryId == 2 })
        // Page 1 holds 10 items and page 2 the remaining 2, so that range has 12 items on the
        // server.
        assertEquals(10, RemoteRepository.fetchRange(1).data.size)
        assertEquals(2, RemoteRepository.fetchRange(2).data.size)
        assertEquals(listOf(1, 4), RemoteRepository.fetchAll().data.map { it.id })
        val hot = RemoteRepository.fetchByName().data.map { it.id }
        // The hot ids go in as one comma-separated string, such as "1,2,3". The next batch must
        // hold 6 items, none of them from the hot batch.
        val next = RemoteRepository.fetchByIds(hot.joinToString(",")).data.map { it.id }
        assertEquals(6, next.size)
        assertTrue(next.none { it in hot })
    }

    @Test
    fun interactionRepositoryKeepsTheUsersLikesAndHistory() = runBlocking {
        login("13900000002")
        InteractionRepository.sendLike(3, 1)
        InteractionRepository.sendCollect(5, 1)
        assertEquals(listOf(3), InteractionRepository.fetchList().data.map { it.id })
        assertEquals(listOf(5), InteractionRepository.fetchPage().data.map { it.id })
        // Liking play 3 once raised its praise count in the public list to 1.
        assertEquals(1, RemoteRepository.fetchRange(1).data.first { it.id == 3 }.praise)
        // data[1] is the second episode of play 3; after it is recorded at 42, the single history
        // row reads episode "2", playedAt 42 and shortPlayId 3.
        val episode = InteractionRepository.fetchById(3).data[1]
        InteractionRepository.addHistory(episode.id, 42)
        val row = InteractionRepository.fetchHistory().data.single()
        assertEquals(listOf("2", "42", "3"), listOf(row.episode, "${row.playedAt}", "${row.shortPlayId}"))
    }

    @Test
    fun accountRemoteSourceUpdatesProfileAndVip() = runBlocking {
        val user = login("13900000003")
        // Downloads a PNG that the server already serves, then uploads it as the avatar; the
        // returned URL must give back the same bytes.
        val png = URL(System.getProperty("shortplay.baseUrl") + "files/cover1.png").readBytes()
        val avatar = AccountRemoteSource.uploadAvatar(png).url
        assertTrue(URL(avatar).readBytes().contentEquals(png))
        AccountRemoteSource.updateUser("小明", avatar)
        assertEquals(listOf("小明", avatar), storedUser()?.let { listOf(it.nickName, it.avatar) })
        AccountRemoteSource.pay(AccountRemoteSource.fetchConfig().data.first().productName)
        // After markPaid, findUser fetches the user again; the stored level becomes 1 and the
        // token is kept.
        TestServer.markPaid(null)
        AccountRemoteSource.findUser(user.userId)
        assertEquals(1, storedUser()?.userLevel)
        assertEquals(user.token, storedUser()?.token)
    }

    @Test
    fun connectionRefusedShowsTheNetworkToast() {
        val url = System.getProperty("shortplay.baseUrl")
        // Port 0 makes the system choose a free port, and use closes the socket at once, so
        // nothing listens there and connections are refused.
        val port = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { it.localPort }
        System.setProperty("shortplay.baseUrl", "http://127.0.0.1:$port/")
        // The view model takes the refused address when it is built; the property is restored
        // before sendCode, so later tests reach the real server.
        val viewModel = LoginViewModel()
        System.setProperty("shortplay.baseUrl", url)
        viewModel.sendCode("13900000004")
        waitUntil { ShadowToast.getTextOfLatestToast() == "网络异常，请稍后再试" }
    }

    @Test
    fun serverRefusalShowsItsMessage() {
        LoginViewModel().loginByPhone("13900000005", "000000")
        waitUntil { ShadowToast.getTextOfLatestToast() == "验证码错误或已过期" }
        // A refused code must leave no session behind.
        assertNull(UserSession.getInstance())
    }

    @Test
    fun expiredTokenEndsTheSession() {
        // A stored user with "stale-token" is made the current session. The server's rejection of
        // that token must end the session and clear the stored user, with no further call from the
        // test.
        val stale = User(1, "旧用户", null, "13900000006", null, "stale-token", "1", 0)
        runBlocking { AccountRemoteSource.saveUser(stale) }
        UserSession.create(stale)
        waitUntil { UserSession.getInstance() == null }
        assertNull(storedUser())
    }
}
