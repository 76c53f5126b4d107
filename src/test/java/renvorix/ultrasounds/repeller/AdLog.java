package renvorix.ultrasounds.repeller;

import java.util.List;
import java.util.stream.Collectors;

import org.robolectric.shadows.ShadowLog;

/** What the ad stand-ins were asked to do, as their log lines, for the tests. */
final class AdLog {

	static List<String> of(String tag) {
		return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
	}

	static long count(String tag, String call) {
		return of(tag).stream().filter(msg -> msg.startsWith(call)).count();
	}
}
