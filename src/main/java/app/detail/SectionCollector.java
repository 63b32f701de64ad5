/*
 * Wraps each detail record in its own section and appends it, in list order, to the given list;
 * the mapper calls this right after adding each group's header.
 */
package app.detail;

import com.example.shell2app.tab.detail.DetailSection;

import app.feed.ui.FeedLoader;

import babycare.app.data.model.DetailRecord;

import java.util.List;

/**
 * Section 数据收集，用于封装 section 数据
 */
public class SectionCollector extends FeedLoader {
	// 收集数据
	public final void addEntries(List<DetailSection> sections, List<DetailRecord> records) {
		for (int i = 0; i < records.size(); ++i) {
			DetailRecord record = records.get(i);
			sections.add(new DetailSection(record));
		}
	}
}
