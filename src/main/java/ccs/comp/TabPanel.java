package ccs.comp;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Panel;

/** Pages under a tab strip. Selecting a tab shows its page
	and tells the listeners the page key. */
public class TabPanel extends Panel {
	private TabCtrl tab = new TabCtrl();
	private Panel pages = new Panel();
	private CardLayout cards = new CardLayout();

	public TabPanel() {
		super(new BorderLayout());
		pages.setLayout(cards);
		add("North", tab);
		add("Center", pages);
		tab.addMessageListener(new MessageListener() {
			public void message(String sender, int code, Object key) {
				cards.show(pages, (String) key);
			}
		});
	}

	/** adds a page and returns its key */
	public String addPage(Component page, String title) {
		String key = "page" + pages.getComponentCount();
		pages.add(page, key);
		tab.addTab(title, key);
		return key;
	}

	public void addMessageListener(MessageListener l) {
		tab.addMessageListener(l);
	}

	/** shows the page of the key */
	public void change(String key) {
		tab.selectTab(key);
	}
}
