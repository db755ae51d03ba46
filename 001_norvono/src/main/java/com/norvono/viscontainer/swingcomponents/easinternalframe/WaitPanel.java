/*
 * Shows a translucent white overlay with a centred "Please Wait..." label that carries an animated
 * loader image. The panel is non-opaque and has no layout manager, so paint both draws the
 * gradient and positions the label on every repaint before Swing paints the children.
 */
package com.norvono.viscontainer.swingcomponents.easinternalframe;

import com.norvono.swing.EASAntiAliasedJLabel;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;

public class WaitPanel extends JPanel {

    JButton waitButton;
    EASAntiAliasedJLabel label;

    public WaitPanel() {
        setOpaque(false);
        // With a null layout, only the setBounds call in paint gives the label a size and
        // position.
        setLayout(null);
        waitButton = new JButton();
        ImageIcon imageIcon = new ImageIcon(this.getClass().getResource("/image/ajax-loader_snake.gif"));
        waitButton.setText("Please wait...");
        waitButton.setIcon(imageIcon);
        waitButton.setContentAreaFilled(false);
        label = new EASAntiAliasedJLabel(" Please Wait...");
        label.setFont(label.getFont().deriveFont(14f));
        label.setForeground(new Color(0, 0, 0, 150));
        label.setIcon(imageIcon);
        // Making the label the image observer lets each new GIF frame repaint the label, which
        // keeps the loader animating.
        imageIcon.setImageObserver(label);
        add(label);
    }

    @Override
    public void paint(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        // Alpha runs from 200 at the top to 100 at the bottom, so the content underneath shows
        // through more towards the bottom.
        g2.setPaint(new GradientPaint(0, 0, new Color(255, 255, 255, 200), 0, getHeight(), new Color(255, 255, 255, 100)));
        g2.fillRect(0, 0, getWidth(), getHeight());

        // keep the label centred in the panel
        int width = (int) label.getPreferredSize().getWidth();
        int height = (int) label.getPreferredSize().getHeight();
        // For a 300x200 panel and a 120x20 label, the bounds become (90, 90, 120, 20).
        label.setBounds(getWidth() / 2 - width / 2, getHeight() / 2 - height / 2, width, height);
        // Children are painted after the background fill, so the label sits on top of it.
        super.paint(g);
    }
}
