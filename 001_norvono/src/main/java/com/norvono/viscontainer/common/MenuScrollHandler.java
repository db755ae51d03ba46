/*
 * Lets a popup menu with more items than a given count show only a window of them, framed by up
 * and down arrow items that scroll while armed. Just before the popup shows, a listener snapshots
 * its components and, if there are too many, replaces them with the up arrow, a slice of
 * visibleCount items and the down arrow. When the popup hides or is cancelled, the snapshot is put
 * back. Each arrow owns a timer whose ticks shift the shared first-visible index and rebuild the
 * popup; dispose detaches the listener.
 */
package com.norvono.viscontainer.common;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.MenuSelectionManager;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

public class MenuScrollHandler {
	private JPopupMenu popupMenu;
	private Component[] originalMenuItems;
	private ScrollMenuItem upArrowMenuItem;
	private ScrollMenuItem downArrowMenuItem;
	private final PopupMenuListener menuListener;

	private int indexOfFirstVisibleItem;
	private int visibleCount;

	public MenuScrollHandler(JMenu menu, int scrollCount, int initialDelay) {
		this(menu.getPopupMenu(), scrollCount, initialDelay);
	}

	public MenuScrollHandler(JPopupMenu jpopupMenu, final int visibleCount, int initialDelay) {

		if (visibleCount <= 0)
			throw new IllegalArgumentException("ScrollCount must be greater than 0.");

		if (initialDelay <= 0)
			throw new IllegalArgumentException("initialDelay must be greater than 0.");

		upArrowMenuItem = new ScrollMenuItem(ArrowIcon.UP_ARROW, -1, initialDelay);
		downArrowMenuItem = new ScrollMenuItem(ArrowIcon.DOWN_ARROW, 1, initialDelay);

		indexOfFirstVisibleItem = 0;
		this.visibleCount = visibleCount;

		MenuSelectionManager.defaultManager().clearSelectedPath();

		popupMenu = jpopupMenu;
		menuListener = new PopupMenuListener() {
			public void popupMenuCanceled(PopupMenuEvent e) {
				restoreOriginalMenuItems();
			}

			public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
				restoreOriginalMenuItems();
			}

			public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
				setInitialItemsForScrolledMenu();
			}

			private void setInitialItemsForScrolledMenu() {
				// The snapshot is retaken at every opening, so items added while the menu was
				// hidden are included; with visibleCount or fewer items the popup is left
				// unchanged.
				originalMenuItems = popupMenu.getComponents();

				if (originalMenuItems.length > visibleCount) {
					adjustPopupMenuContents();
				}
			}

			private void restoreOriginalMenuItems() {
				popupMenu.removeAll();
				for (int i = 0; i < originalMenuItems.length; i++) {
					popupMenu.add(originalMenuItems[i]);
				}
			}
		};

		popupMenu.addPopupMenuListener(menuListener);


	}

	private void adjustPopupMenuContents() {

		// Clamps the index into 0..length-visibleCount: with 12 items and visibleCount 5, an index
		// of 8 becomes 7, showing items 7 to 11, with up enabled and down disabled because 7 + 5
		// is not below 12.
		indexOfFirstVisibleItem =
			Math.max(0, Math.min(originalMenuItems.length - visibleCount, indexOfFirstVisibleItem));
		upArrowMenuItem.setEnabled(indexOfFirstVisibleItem > 0);
		downArrowMenuItem.setEnabled(indexOfFirstVisibleItem + visibleCount < originalMenuItems.length);

		popupMenu.removeAll();

		popupMenu.add(upArrowMenuItem);
		for (int i = indexOfFirstVisibleItem; i < indexOfFirstVisibleItem + visibleCount; i++) {
			popupMenu.add(originalMenuItems[i]);
		}
		popupMenu.add(downArrowMenuItem);

		// The arrow's parent is the popup just refilled, so its layout and painting are redone for
		// the new children.
		JComponent changedParent = (JComponent) upArrowMenuItem.getParent();
		// maybe not the right way
		changedParent.revalidate();
		changedParent.repaint();
	}

	public void dispose() {
		if (popupMenu != null) {
			popupMenu.removePopupMenuListener(menuListener);
			popupMenu = null;
		}
	}
	
	public void finalize() throws Throwable {
		dispose();
	}

	private class ScrollMenuItem extends JMenuItem implements ChangeListener {
		private ScrollTimer timer;

		public ScrollMenuItem(ArrowIcon icon, int increment, int initialDelay) {
			setIcon(icon);
			setDisabledIcon(icon);
			timer = new ScrollTimer(MenuScrollHandler.this, increment, initialDelay);
			addChangeListener(this);

			// Under the Motif look and feel, hovering over an enabled arrow also starts its timer
			// and leaving the arrow stops it, in addition to the arming handled in stateChanged.
			if ("CDE/Motif".compareTo(UIManager.getLookAndFeel().getName()) == 0) {
				addMouseListener(new MouseAdapter() {
					public void mouseEntered(MouseEvent event) {
						if (isEnabled() && !timer.isRunning())
							timer.start();
					}

					public void mouseExited(MouseEvent event) {
						if (timer.isRunning())
							timer.stop();
					}
				});
			}
		}

		public void setInterval(int aInterval) {
			timer.setDelay(aInterval);
		}

		/**
		 * Scrolls only while the item is armed: the timer starts once on arming and stops on
		 * disarming.
		 */
		public void stateChanged(ChangeEvent changeEvent) {
			if (isArmed() && !timer.isRunning())
				timer.start();
			if (!isArmed() && timer.isRunning())
				timer.stop();
		}
	}

	private static class ScrollTimer extends Timer {
		private int actionCount = 0;

		public void start() {
			// Each start restores the initial delay and resets the tick count, so every new scroll
			// begins at the slow rate.
			setDelay(getInitialDelay());
			actionCount = 0;
			super.start();
		}

		public void stop() {
			super.stop();
		}

		public ScrollTimer(final MenuScrollHandler menuScrollHandler, final int increment, int initialDelay) {
			super(initialDelay, null);

			addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent actionEvent) {
					actionCount++;
					// Speeds up on every second tick by cutting 20 ms while the delay is above 40:
					// from 100, ticks 2, 4 and 6 give 80, 60 and 40, after which the delay stays
					// at 40.
					if (actionCount % 2 == 0 && getDelay() > 40) {
						int newDelay = getDelay() - 20;
						if (newDelay > 10)
							setDelay(newDelay);
						else
							setDelay(10);
					}

					// The increment is -1 for up and +1 for down. adjustPopupMenuContents clamps
					// both ends.
					menuScrollHandler.indexOfFirstVisibleItem += increment;
					menuScrollHandler.adjustPopupMenuContents();
				}
			});
		}
	}

	private static class ArrowIcon implements Icon {
		public static ArrowIcon UP_ARROW = new ArrowIcon(new int[] { 9, 1, 9 });
		public static ArrowIcon DOWN_ARROW = new ArrowIcon(new int[] { 1, 9, 1 });

		final int[] xPoints = { 1, 5, 9 };
		final int[] yPoints;

		ArrowIcon(int[] yPoints) {
			this.yPoints = yPoints;
		}

		public void paintIcon(Component component, Graphics g, int x, int y) {
			Dimension size = component.getSize();
			// Draws into a 10 by 10 area centred in the component and ignores the x and y
			// arguments; the arrow is filled black when enabled and outlined in gray when not.
			Graphics paintGraphics = g.create(size.width / 2 - 5, size.height / 2 - 5, 10, 10);

			if (component.isEnabled()) {
				paintGraphics.setColor(Color.BLACK);
				paintGraphics.fillPolygon(xPoints, yPoints, 3);
			}
			else {
				paintGraphics.setColor(Color.GRAY);
				paintGraphics.drawPolygon(xPoints, yPoints, 3);
			}

			paintGraphics.dispose();
		}

		public int getIconWidth() {
			return 10;
		}

		public int getIconHeight() {
			return 10;
		}

	}

}
