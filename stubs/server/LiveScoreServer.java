/*
 * Stand-in for the live-score socket.io server that SocketConnector connects to (socket.io 1.x
 * protocol, served by netty-socketio): a client that emits JoinLiveScore {"game_unique_id": …,
 * "user_id": …} gets a test_node message with the game's scoring as that user sees it, then joins
 * that game's room (a repeated join is ignored); every client of a room gets a new one when a
 * line-up of its game changes, and every 10 seconds while its game is live (on a daemon timer that
 * GameServer starts with it). Started by GameServer, loopback only.
 */
package server;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.netty.channel.ChannelFuture;

import java.net.InetSocketAddress;
import java.util.function.BiFunction;

public class LiveScoreServer {

    static SocketIOServer io;
    static BiFunction<String, Integer, String> scores;

    /** Returns the port it listens on (a free one for port 0); scoring gives a game's message for a user id. */
    static int start(int port, BiFunction<String, Integer, String> scoring) {
        scores = scoring;
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(port);
        io = new SocketIOServer(config);
        io.addEventListener("JoinLiveScore", Object.class, (client, data, ack) -> {
            // the app emits the JSON as a string; a JSON object arrives as a map
            JsonObject json = (data instanceof String ? JsonParser.parseString((String) data) : new Gson().toJsonTree(data)).getAsJsonObject();
            String gameId = json.get("game_unique_id").getAsString();
            if (client.getAllRooms().contains(gameId))
                return; // a repeated join for the same game is ignored
            client.set("user_id", json.has("user_id") ? json.get("user_id").getAsInt() : 0);
            // its own standings go out before the room's next message
            client.sendEvent("test_node", scores.apply(gameId, client.get("user_id")));
            client.joinRoom(gameId);
        });
        ChannelFuture bound = (ChannelFuture) io.startAsync().syncUninterruptibly();
        return ((InetSocketAddress) bound.channel().localAddress()).getPort();
    }

    static void publish(String gameId) {
        for (SocketIOClient client : io.getRoomOperations(gameId).getClients())
            client.sendEvent("test_node", scores.apply(gameId, client.get("user_id")));
    }
}
