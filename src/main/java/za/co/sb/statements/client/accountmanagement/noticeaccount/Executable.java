/*
 * Template that runs one per-node operation over a map of node panels. Subclasses supply the map
 * and the operation, and applyForEachNode visits each value in map iteration order. A null map
 * does nothing.
 */
package za.co.sb.statements.client.accountmanagement.noticeaccount;

import java.util.Iterator;
import java.util.Map;

abstract class Executable<V> {

	abstract Map<String, NoticeActionDetailsNodePanel> getNodesToIterate();

	abstract void applyOn(NoticeActionDetailsNodePanel node, V params);

	public void applyForEachNode(V params) {
		Map<String, NoticeActionDetailsNodePanel> nodeMap = getNodesToIterate();
		if (nodeMap != null) {
			Iterator<Map.Entry<String, NoticeActionDetailsNodePanel>> iterator = nodeMap.entrySet().iterator();
			while (iterator.hasNext()) {
				Map.Entry<String, NoticeActionDetailsNodePanel> entry = iterator.next();
				applyOn(entry.getValue(), params);
			}
		}
	}
}
