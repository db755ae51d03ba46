/*
 * Builds the block for one data source account: a radio button naming the account, then two-column
 * rows with section labels in column 0 and values in column 1 for names, addresses, numbers,
 * attributes and email addresses. The constructor passes a row counter through each show method.
 * Each method takes the last row used and returns the last row it filled, so the sections stack
 * without gaps in one GridBagLayout. The button joins a ButtonGroup supplied by the caller, and
 * AccountRadioButton keeps its account so the selected button can be mapped back to its data.
 */
package com.norvono.viscontainer.views.add.disclosure;

import com.norvono.address.AddressVO;
import com.norvono.attribute.AttributeInfo;
import com.norvono.datasourceaccount.DataSourceAccountInfo;
import com.norvono.emailaddress.EMailAddressVO;
import com.norvono.name.NameVO;
import com.norvono.number.NumberInfo;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.LineBorder;

/**
 * This panel is used to show a DataSourceAccountInfo object 
 * with information that a datasource has asked a clearinghouse to disclose. 
 * A radio button is used externally to select the account and retrieve the DataSourceAccountInfo
 * object for that account.
 * 
 * @see AccountInfoListPanel
 */
class AccountInfoRadioBtnPanel extends JPanel {
	
	private static final long serialVersionUID = 1L;

	/**
	 * Stays null when the constructor is given a null account, because it returns before creating
	 * the button.
	 */
	private JRadioButton accountRBtn;
	

	/**
	 * AccountInfoListPanel passes true only for the first account it lists, so that account starts
	 * selected. It passes only objects that passed an instanceof check, so the account is never
	 * null from there.
	 */
	AccountInfoRadioBtnPanel(DataSourceAccountInfo dataSourceAccountInfo, ButtonGroup buttonGroup, boolean selected) {

		GridBagLayout gbl = new GridBagLayout();
		this.setLayout(gbl);
		this.setBorder(new LowerLineBorder(new Color(127,157,185)));
		// Starts at -1 so the first ++y puts the radio button on row 0.
		int y = -1;

		// With a null account the panel keeps only its layout and bottom border. It has no button
		// and no rows.
		if (dataSourceAccountInfo == null)
			return;

		// Display the radiobutton and text for the DataSourceAccountInfo object
		accountRBtn = new AccountRadioButton(dataSourceAccountInfo);
		accountRBtn.setSelected(selected);
		// setSelected runs before add. ButtonGroup.add keeps a selected button as the group's
		// selection only if none exists yet, otherwise it deselects the button.
		buttonGroup.add(accountRBtn);
		// REMAINDER with weightx 1.0 lets the button span both columns across the full width.
		gbl.setConstraints(accountRBtn, new GridBagConstraints(0, ++y, GridBagConstraints.REMAINDER, 1, 1.0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5,5,0,5), 0, 0));
		this.add(accountRBtn);
		accountRBtn.setEnabled(true);

		// Names start with a top gap of 0 so they sit directly under the button. Every later
		// section starts with a gap of 5.
		y = showNames(dataSourceAccountInfo, gbl, y, 0);

		// Indicate addresses
		y = showAddresses(dataSourceAccountInfo, gbl, y, 5);

		// Indicate numbers
		y = showNumbers(dataSourceAccountInfo, gbl, y, 5);

		// Indicate attributes
		y = showAttributes(dataSourceAccountInfo, gbl, y, 5);

		// Indicate emailaddresses
		y = showEMailAddresses(dataSourceAccountInfo, gbl, y, 5);

		// Add a horizontally expanding panel at the bottom to keep the account rows together and 
		// prevent vertical expansion of the elements
		JPanel horizExpander = new JPanel();
		// Placed in column 1 below the last row with both weights 1.0, so it takes all spare space
		// and keeps the rows packed at the top left.
		gbl.setConstraints(horizExpander, new GridBagConstraints(1, ++y, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(5,5,0,5), 0, 0));
		add(horizExpander);		
	}

	/**
	 * Returns the last row used, or y unchanged when the list is null or has no NameVO. Example: y
	 * is 0 after the button and there are two names. They take rows 1 and 2, the "NameLabel" text
	 * appears only on row 1, the first gap is the inset and the second is 2, and the method
	 * returns 2.
	 */
	private int showNames(DataSourceAccountInfo dataSourceAccountInfo, GridBagLayout gbl, int y, int inset) {
		List names = dataSourceAccountInfo.getNameList();
		int offset = inset;		
		if (names!=null) {
			boolean firstLoop = true;
			Iterator iterNames = names.iterator();
			Object object = null;
			JLabel label = null;
			while (iterNames.hasNext()) {
				object = iterNames.next();
				if (object instanceof NameVO) {
					NameVO name = (NameVO) object;
					y++;

					if (firstLoop) {
						firstLoop = false;
						label = new JLabel(ResourceBundle.getBundle("resource/easVisualizer").getString("NameLabel"));
						gbl.setConstraints(label, new GridBagConstraints(0, y, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(offset, 50, 0, 0), 0, 0));
						this.add(label);
					}
					label = new JLabel(name.getFullName());
					gbl.setConstraints(label, new GridBagConstraints(1, y, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(offset, 5, 0, 0), 0, 0));
					this.add(label);
					offset = 2; // smaller top gap for the following rows
				}
			}
		}

		return y;		
	}

	/**
	 * Each address takes two rows: the street line, then the city line. The section label appears
	 * once, beside the first address's street line.
	 */
	private int showAddresses(DataSourceAccountInfo dataSourceAccountInfo, GridBagLayout gbl, int y, int inset) {
		List addresses = dataSourceAccountInfo.getAddressList();
		int offset = inset;
		if (addresses!=null) {
			boolean firstLoop = true;
			Iterator iterAddresses = addresses.iterator();
			Object object = null;
			JLabel label = null;
			while (iterAddresses.hasNext()) {
				object = iterAddresses.next();
				if (object instanceof AddressVO) {
					AddressVO address = (AddressVO) object;
					y++;

					if (firstLoop) {
						firstLoop = false;
						label = new JLabel(ResourceBundle.getBundle("resource/easVisualizer").getString("AddressLabel"));
						gbl.setConstraints(label, new GridBagConstraints(0, y, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(offset, 50, 0, 0), 0, 0));
						this.add(label);
					}
					String addr = "";
					StringBuffer sb = new StringBuffer();
					sb.append(address.getAddress1());
					// address2 and address3 are added only when non-null and non-empty before
					// trimming. Example: "1 Main", "Apt 4" and "" give "1 Main, Apt 4".
					sb.append(address.getAddress2() != null && address.getAddress2().length() > 0 ? ", " + address.getAddress2().trim() : "");
					sb.append(address.getAddress3() != null && address.getAddress3().length() > 0 ? ", " + address.getAddress3().trim() : "");
					addr = sb.toString();

					label = new JLabel(addr);
					gbl.setConstraints(label, new GridBagConstraints(1, y, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(offset, 5, 0, 0), 0, 0));
					this.add(label);

					// Example: city "Springfield", state "IL" and postal code "62701" give
					// "Springfield, IL 62701".
					sb = new StringBuffer();
					sb.append(address.getCity());
					sb.append(", ");
					sb.append(address.getState());
					sb.append(" ");
					sb.append(address.getPostalCode());
					addr = sb.toString();

					label = new JLabel(addr);
					// A top gap of 0 keeps the city line tight under its street line. This row is
					// the one the method returns when it is the last address.
					gbl.setConstraints(label, new GridBagConstraints(1, ++y, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
					this.add(label);
					offset = 4; // smaller top gap for the following rows
				}
			}
		}
		
		return y;		
	}

	/**
	 * Column 0 shows the type followed by a colon only when it differs from the previous number's
	 * type. Otherwise it gets a blank label with no top gap, so consecutive numbers of one type
	 * form a group. Example: PHONE, PHONE, FAX gives "PHONE:", a blank label, then "FAX:". A type
	 * that recurs after a different type gets a new heading.
	 */
	private int showNumbers(DataSourceAccountInfo dataSourceAccountInfo, GridBagLayout gbl, int y, int inset) {
			
		List numbers = dataSourceAccountInfo.getNumberList();
		if (numbers!=null) {
			String lastNumberType = null;
			Iterator iterNumbers = numbers.iterator();
			Object object = null;
			NumberInfo number = null;
			JLabel labelValueAndLocation = null;
			while (iterNumbers.hasNext()) {
				object = iterNumbers.next();
				if (object instanceof NumberInfo) {
					number = (NumberInfo) object;
					y++;
					int offset;
					
					labelValueAndLocation = new JLabel();
					labelValueAndLocation.setOpaque(true);
					String numberType = number.getType();
					// A null type always takes the blank branch and leaves lastNumberType
					// unchanged.
					if (numberType != null && !numberType.equals(lastNumberType)) {
						labelValueAndLocation.setText(numberType + ":");
						lastNumberType = numberType;
						offset = 5;
						gbl.setConstraints(labelValueAndLocation, new GridBagConstraints(0, y, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(offset, 50, 0, 0), 0, 0));
					}
					else {
						offset = 0;
						gbl.setConstraints(labelValueAndLocation, new GridBagConstraints(0, y, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(offset, 50, 0, 0), 0, 0));
					}
					this.add(labelValueAndLocation);

					String valueAndLocation = number.getValueAndLocation();
					labelValueAndLocation = new JLabel(valueAndLocation);
					// The value uses the same top gap as its type label so both cells on the row
					// line up.
					gbl.setConstraints(labelValueAndLocation, new GridBagConstraints(1, y, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(offset, 5, 0, 0), 0, 0));
					this.add(labelValueAndLocation);
				}
			}
		}	
		return y;
	}

	/**
	 * Uses the same grouping as showNumbers. A heading appears only when the attribute type
	 * changes from the previous one, and a null type gets a blank label.
	 */
	private int showAttributes(DataSourceAccountInfo dataSourceAccountInfo, GridBagLayout gbl, int y, int inset) {
		
		List attributes = dataSourceAccountInfo.getAttributeList();
		if (attributes!=null) {
			String lastAttributeType = null;
			Iterator iterAttributes = attributes.iterator();
			Object object = null;
			AttributeInfo attribute = null;
			JLabel labelTypeOfAttribute = null;
			JLabel labelAttributeValue = null;
			while (iterAttributes.hasNext()) {
				object = iterAttributes.next();
				if (object instanceof AttributeInfo) {
					attribute = (AttributeInfo) object;
					y++;
					int offset;
					
					labelTypeOfAttribute = new JLabel();
					labelTypeOfAttribute.setOpaque(true);
					String attributeType = attribute.getType();
					if (attributeType != null && !attributeType.equals(lastAttributeType)) {
						labelTypeOfAttribute.setText(attributeType + ":");
						lastAttributeType = attributeType;
						offset = 5;
						gbl.setConstraints(labelTypeOfAttribute, new GridBagConstraints(0, y, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(offset, 50, 0, 0), 0, 0));
					}
					else {
						offset = 0;
						gbl.setConstraints(labelTypeOfAttribute, new GridBagConstraints(0, y, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(offset, 50, 0, 0), 0, 0));
					}
					this.add(labelTypeOfAttribute);

					String attributeValue = attribute.getValue();
					labelAttributeValue = new JLabel(attributeValue);
					gbl.setConstraints(labelAttributeValue, new GridBagConstraints(1, y, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(offset, 5, 0, 0), 0, 0));
					this.add(labelAttributeValue);
				}
			}
		}	
		return y;
	}

	/**
	 * Works like showNames with the "EmailLabel" heading, using the caller's gap before the first
	 * address and 2 for the rest.
	 */
	private int showEMailAddresses(DataSourceAccountInfo dataSourceAccountInfo, GridBagLayout gbl, int y, int inset) {
		
		int offset = inset;
		List emails = dataSourceAccountInfo.getEMailAddressList();
		if (emails!=null) {
			boolean firstLoop = true;
			Iterator iterEMails = emails.iterator();
			Object object = null;
			JLabel labelEMail = null;
			while (iterEMails.hasNext()) {
				object = iterEMails.next();
				if (object instanceof EMailAddressVO) {
					EMailAddressVO email = (EMailAddressVO) object;
					y++;
					
					if (firstLoop) {
						firstLoop = false;
						labelEMail = new JLabel(ResourceBundle.getBundle("resource/easVisualizer").getString("EmailLabel"));
						gbl.setConstraints(labelEMail, new GridBagConstraints(0, y, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(offset, 50, 0, 0), 0, 0));
						this.add(labelEMail);
					}
					String address = email.getAddress();
					labelEMail = new JLabel(address);
					gbl.setConstraints(labelEMail, new GridBagConstraints(1, y, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(offset, 5, 0, 0), 0, 0));
					this.add(labelEMail);
					offset = 2; // smaller top gap for the following rows
				}
			}
		}

		return y;
	}

	/**
	 * AccountInfoListPanel casts every button in the group to this type to get the account back.
	 * Buttons added to that group therefore need to be instances of this class.
	 */
	static class AccountRadioButton extends JRadioButton {
		
		private static final long serialVersionUID = 1L;
		private DataSourceAccountInfo dataSourceAccountInfo; // this links the radio button to its account
		
		AccountRadioButton (DataSourceAccountInfo dataSourceAccountInfo) {
			// The label is the "DatasourceAcct" resource text, a space, the data source code id, "
			// - ", then the account.
			super(new StringBuffer(ResourceBundle.getBundle("resource/easVisualizer").getString("DatasourceAcct")).append(" ")
			      .append(dataSourceAccountInfo.getDsrcCodeId()).append(" - ")
			      .append(dataSourceAccountInfo.getAcct()).toString());
			this.dataSourceAccountInfo = dataSourceAccountInfo;
		}
		
		// the account linked to this radio button
		DataSourceAccountInfo getDataSourceAccountInfo() {
			return this.dataSourceAccountInfo;
		}
	}
	
	/**
	 * Draws only a one-pixel line along the bottom edge, which separates the account blocks
	 * stacked in AccountInfoListPanel.
	 */
	private static class LowerLineBorder extends LineBorder {
		
		private static final long serialVersionUID = 1L;

		LowerLineBorder(Color c) {
			super(c);
		}

		public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
			Color oldColor = g.getColor();
			g.setColor(lineColor);
			// The line sits at height - 1, the last pixel row inside the border area.
			g.drawLine(x, y + height - 1, x + width, y + height - 1);
			// Restores the previous color so painting that follows is not affected.
			g.setColor(oldColor);
		}
	}
}
