/*
 * Serves test pages from an HttpServer on a free loopback port, and sends https requests for a few
 * hosts to it. Routes are keyed by the exact request path, with the query ignored, and unknown
 * paths get a 404. The URL handler is installed once per JVM and learns the port from a system
 * property on every connection. So it always follows the most recently created server, and close()
 * cuts it off.
 */
package app.testing

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URL
import java.net.URLConnection
import java.net.URLStreamHandler

/**
 * A local HTTP server for tests, and the test side's routing of the sites the app fetches
 * (facebook.com, play.google.com, ...) to it: the app's code keeps its real addresses.
 * Pages are served by path; `url(path)` is the server's own address of a path.
 */
class LocalWeb : AutoCloseable {
    /**
     * Port 0 lets the system choose a free port; port reads back the chosen one.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val routes = mutableMapOf<String, (HttpExchange) -> Unit>()
    val port: Int get() = server.address.port

    init {
        server.createContext("/") { exchange ->
            val handler = routes[exchange.requestURI.path]
            if (handler == null) exchange.respond(404, "not found".toByteArray()) else handler(exchange)
            exchange.close()
        }
        server.start()
        routeSitesHere()
        // The routing handler reads this property on each connection, so the newest server takes
        // the traffic.
        System.setProperty(PORT_PROPERTY, port.toString())
    }

    fun url(path: String) = "http://127.0.0.1:$port$path"

    fun page(path: String, html: String) = handle(path) { it.respond(200, html.toByteArray(), "text/html") }

    /** Serves the bytes, answering a Range request from its offset, as a file server does. */
    fun file(path: String, bytes: ByteArray) = handle(path) { exchange ->
        val from = exchange.requestHeaders.getFirst("Range")?.removePrefix("bytes=")?.substringBefore('-')?.toIntOrNull() ?: 0
        exchange.responseHeaders.add("Content-Type", "video/mp4")
        // For 3000 bytes requested from offset 1000 this gives "bytes 1000-2999/3000", followed by
        // a 206 with the last 2000 bytes.
        if (from > 0) exchange.responseHeaders.add("Content-Range", "bytes $from-${bytes.size - 1}/${bytes.size}")
        exchange.respond(if (from > 0) 206 else 200, bytes.copyOfRange(from, bytes.size))
    }

    fun handle(path: String, handler: (HttpExchange) -> Unit) {
        routes[path] = handler
    }

    override fun close() {
        server.stop(0)
        System.clearProperty(PORT_PROPERTY)
    }

    companion object {
        private const val PORT_PROPERTY = "app.testing.port"
        private val routedHosts = listOf("facebook.com", "play.google.com", "fbcdn.net", "googleusercontent.com")
        @Volatile private var installed = false

        fun HttpExchange.respond(code: Int, body: ByteArray, type: String? = null) {
            if (type != null) responseHeaders.add("Content-Type", type)
            // For HEAD the length is set by hand, and -1 tells the server that no body follows.
            if (requestMethod == "HEAD") responseHeaders.set("Content-Length", body.size.toString())
            sendResponseHeaders(code, if (requestMethod == "HEAD") -1 else body.size.toLong())
            if (requestMethod != "HEAD") responseBody.use { it.write(body) }
        }

        /** https addresses of the routed hosts open the same path on the local server. */
        @Synchronized
        private fun routeSitesHere() {
            // URL.setURLStreamHandlerFactory may be set only once per JVM and throws on a second
            // call, so later servers reuse the first factory.
            if (installed) return
            installed = true
            URL.setURLStreamHandlerFactory { protocol ->
                if (protocol != "https") null else object : URLStreamHandler() {
                    override fun openConnection(u: URL): URLConnection {
                        val port = System.getProperty(PORT_PROPERTY)
                        // A host matches a routed name exactly or as a subdomain: "m.facebook.com"
                        // matches and "notfacebook.com" does not. Without a running server every
                        // https request fails.
                        if (port == null || routedHosts.none { u.host == it || u.host.endsWith(".$it") }) {
                            throw java.io.IOException("no network for ${u.host}")
                        }
                        // u.file keeps both the path and the query, so the local route sees the
                        // same path the app asked for.
                        return URL("http://127.0.0.1:$port${u.file}").openConnection()
                    }
                    override fun getDefaultPort() = 443
                }
            }
        }
    }
}
