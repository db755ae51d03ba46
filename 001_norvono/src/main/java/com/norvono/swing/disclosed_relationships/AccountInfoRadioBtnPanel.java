package com.norvono.swing.disclosed_relationships;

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
 * AccountInfoRadioBtnPanel shows the information of an account
 * together with a radio button for selecting it.
 */
class AccountInfoRadioBtnPanel extends JPanel
{
	private static final long serialVersionUID = 1L;
	
	private JRadioButton accountRBtn;

	/**
	 * Creates a panel.
	 * 
	 */
	AccountInfoRadioBtnPanel(
		DataSourceAccountInfo dataSourceAccountInfo, // Can be null.
		ButtonGroup buttonGroup, // Required.
		boolean setAsSelected) // Required.
	{
		GridBagLayout gridbag = new GridBagLayout();
		this.setLayout(gridbag);

		// Distracting blue below: (Hard-wiring this is not good
		// long term.)
		this.setBorder(new LowerLineBorder(
			new Color(127 ,157 ,185)));
			
		// Row counter starts at -1 so the first ++yPos puts the radio button on row 0. Each show
		// method returns the last row it used, and the next one increments before placing
		// anything.
		int yPos = -1;
		// With no account info the panel shows only its border, accountRBtn stays null and nothing
		// joins the button group.
		if (dataSourceAccountInfo == null)
			return;

		AccountRadioButton accountRBtn =
			new AccountRadioButton(dataSourceAccountInfo);
		this.accountRBtn = accountRBtn;
		accountRBtn.setSelected(setAsSelected);
		buttonGroup.add(accountRBtn);
		// A REMAINDER gridwidth makes the button span the full row above the caption and value
		// columns.
		gridbag.setConstraints(accountRBtn,
			new GridBagConstraints(0, ++yPos, GridBagConstraints.REMAINDER, 1, 1D, 0D
				, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL
				, new Insets(5, 5, 0, 5), 0, 0));
		this.add(accountRBtn);
		accountRBtn.setEnabled(true);

		// The order of these calls sets the top-to-bottom order of the sections. Each section's
		// first row gets a 5-pixel top gap.
		yPos = showNames(dataSourceAccountInfo, gridbag, yPos, 5);
		yPos = showAddresses(dataSourceAccountInfo, gridbag, yPos, 5);
		yPos = showNumbers(dataSourceAccountInfo, gridbag, yPos, 5);

		// The account level attributes:
		yPos = showAttributes(dataSourceAccountInfo, gridbag, yPos, 5);

		yPos = showEMailAddresses(dataSourceAccountInfo, gridbag, yPos, 5);

		// Put all extra space at the end:
		JPanel fillerPanel = new JPanel();
		// Only the filler has weighty 1, so any extra height goes below the last row instead of
		// spreading the rows apart.
		gridbag.setConstraints(fillerPanel,
			new GridBagConstraints(1, ++yPos, 1, 1, 1D, 1D
				, GridBagConstraints.WEST, GridBagConstraints.BOTH
				, new Insets(5, 5, 0, 5), 0, 0));
		this.add(fillerPanel);
	} // End of AccountInfoRadioBtnPanel routine.

	/**
	 * Shows the name list.
	 */
    private int showNames
	(
		DataSourceAccountInfo dataSourceAccountInfo,
		GridBagLayout gridbag,
		int yPos,
		int precedingGap
	) 
	{
        // One row per NameVO. The "NameLabel" caption goes in column 0 on the first row only.
        // Entries of other types are skipped without using a row. A null list or one with no
        // NameVO returns yPos unchanged.
        List nameList = dataSourceAccountInfo.getNameList();
		int gap = precedingGap;
		NameVO nameVO;
		JLabel label;

		if (nameList != null)
		{
			boolean showLabel = true;
			for (Iterator it1 = nameList.iterator(); it1.hasNext();)
			{
				Object obj = it1.next();
				if (obj instanceof NameVO)
				{
					nameVO = (NameVO) obj;

					yPos++;
					if (showLabel)
					{
						showLabel = false;
						label = new JLabel(
							ResourceBundle.getBundle("resource/easVisualizer").
							getString("NameLabel"));
						gridbag.setConstraints(label,
							new GridBagConstraints(0, yPos, 1, 1, 0D, 0D, GridBagConstraints.WEST, GridBagConstraints.NONE,
							new Insets(gap, 50, 0, 0), 0, 0));
						this.add(label);
					} // End of if for show label.
					label = new JLabel(nameVO.getFullName());
					gridbag.setConstraints(label,
						new GridBagConstraints(1, yPos, 1, 1, 0D, 0D, GridBagConstraints.WEST, GridBagConstraints.NONE,
						new Insets(gap, 5, 0, 0), 0, 0));
					this.add(label);

					// The first name keeps precedingGap above it, and later names are 2 pixels
					// apart.
					gap = 2;
				} // End of if for nameVO instance check.
			} // End of for loop through names.
		} // End of if for name list not null.
		return yPos;
	} // End of showNames routine.

	/**
	 * Shows the address list.
	 */
    private int showAddresses
	(
		DataSourceAccountInfo dataSourceAccountInfo,
		GridBagLayout gridbag,
		int yPos,
		int precedingGap 
	) 
	{	
		// Each address uses two rows, so with yPos 3 one address fills rows 4 and 5 and the method
		// returns 5.
		List addressList = dataSourceAccountInfo.getAddressList();
		int gap = precedingGap;
		AddressVO addressVO;
		JLabel label;

		if (addressList != null)
		{
			boolean showLabel = true;
			for (Iterator it = addressList.iterator(); it.hasNext();)
			{
				Object obj = it.next();
				if (obj instanceof AddressVO)
				{
					addressVO = (AddressVO) obj;
					
					yPos++;
					if (showLabel)
					{
						showLabel = false;
						
						label = new JLabel(
							ResourceBundle.getBundle("resource/easVisualizer").
							getString("AddressLabel"));
						gridbag.setConstraints(label,
							new GridBagConstraints(0, yPos, 1, 1, 0D, 0D, GridBagConstraints.WEST, GridBagConstraints.NONE,
							new Insets(gap, 50, 0, 0), 0, 0));
						this.add(label);
					} // End of if for show label.

					StringBuffer line1 = new StringBuffer();
					line1.append(addressVO.getAddress1());
					// Address2 and Address3 are appended only when non-null and non-empty. The
					// check is made before trimming, and each is prefixed with ", ".
					line1.append(addressVO.getAddress2() != null
						&& addressVO.getAddress2().length() > 0
						? ", " + addressVO.getAddress2().trim() : "");
					line1.append(addressVO.getAddress3() != null
						&& addressVO.getAddress3().length() > 0
						? ", " + addressVO.getAddress3().trim() : "");
					label = new JLabel(line1.toString());
					gridbag.setConstraints(label,
						new GridBagConstraints(1, yPos, 1, 1, 0D, 0D, GridBagConstraints.WEST, GridBagConstraints.NONE,
						new Insets(gap, 5, 0, 0), 0, 0));
					this.add(label);
					
					StringBuffer line2 = new StringBuffer();
					line2.append(addressVO.getCity()).append(", ").append(addressVO.getState()).append(" ").append(addressVO.getPostalCode());
					label = new JLabel(line2.toString());
					// The city line uses its own row with a zero top gap so it sits directly under
					// the street line.
					gridbag.setConstraints(label,
						new GridBagConstraints(1, ++yPos, 1, 1, 0D, 0D, GridBagConstraints.WEST, GridBagConstraints.NONE,
						new Insets(0, 5, 0, 0), 0, 0));
					this.add(label);

					// Later addresses start 4 pixels below the previous one.
					gap = 4;
				} // End of if for addressVO instance check.
			} // End of for loop through addresses.
		} // End of if for addresses not null.
		return yPos;
	} // End of showAddresses routine.

	/**
	 * Shows the number list.
	 */
    private int showNumbers
	(
		DataSourceAccountInfo dataSourceAccountInfo,
		GridBagLayout gridbag,
		int yPos,
		int precedingGap 
	) 
	{	
		// Consecutive numbers of the same type share one "type:" caption, for example Home, Home,
		// Work gives captions on rows 1 and 3 only. The same type after a different one gets a new
		// caption.
		List numberList = dataSourceAccountInfo.getNumberList();
		int gap = precedingGap;
		NumberInfo numberInfo;
		JLabel label;
		String valueAndLocation;
		String type;

		if (numberList != null)	
		{
			String typeCompare = null;
			for (Iterator it1 = numberList.iterator(); it1.hasNext();)
			{
				Object obj = it1.next();
				if (obj instanceof NumberInfo)
				{
					numberInfo = (NumberInfo) obj;
					yPos++;
					
					// Column 0 always gets a label, which stays empty when no caption is due, so
					// every row has two cells.
					label = new JLabel();
					label.setOpaque(true);

					type = numberInfo.getType();
					// A null type shows no caption and leaves typeCompare unchanged. A new type
					// adds a 5-pixel gap, and repeats get none.
					if (type != null
						&& !type.equals(typeCompare))
					{
						label.setText(type + ":");
						typeCompare = type;
						gap = 5;
						gridbag.setConstraints(label,
							new GridBagConstraints(0, yPos, 1, 1, 0D, 0D, GridBagConstraints.WEST, GridBagConstraints.NONE,
							new Insets(gap, 50, 0, 0), 0, 0));
					}
					else
					{
						gap = 0;
						gridbag.setConstraints(label,
							new GridBagConstraints(0, yPos, 1, 1, 0D, 0D, GridBagConstraints.WEST, GridBagConstraints.NONE,
							new Insets(gap, 50, 0, 0), 0, 0));
					} // End of if/else for type compare and gap.
					this.add(label);

					valueAndLocation = numberInfo.getValueAndLocation();
					label = new JLabel(valueAndLocation);
					gridbag.setConstraints(label,
						new GridBagConstraints(1, yPos, 1, 1, 0D, 0D, GridBagConstraints.WEST, GridBagConstraints.NONE,
						new Insets(gap, 5, 0, 0), 0, 0));
					this.add(label);
				} // End of if for numberInfo instance check.
			} // End of for loop for number list of type NumberInfo.
		} // End of if for number list not null.
		return yPos;
	} // End of showNumbers routine.

	/**
	 * Shows the attributes list.
	 */
    private int showAttributes
	(
		DataSourceAccountInfo dataSourceAccountInfo,
		GridBagLayout gridbag,
		int yPos,
		int precedingGap 
	) 
	{
        // Same captioning scheme as showNumbers: one "type:" caption per run of equal types, with
        // a 5-pixel gap before each run.
        List attributeList = dataSourceAccountInfo.getAttributeList();
		int gap = precedingGap;
		AttributeInfo attributeInfo;
		JLabel label;
		String value;
		String type;

		if (attributeList != null)	
		{
			String typeCompare = null;

			for (Iterator it1 = attributeList.iterator(); it1.hasNext();)
			{
				Object obj = it1.next();
				if (obj instanceof AttributeInfo)
				{
					attributeInfo = (AttributeInfo) obj;
					yPos++;
					
					label = new JLabel();
					label.setOpaque(true);

					type = attributeInfo.getType();
					if (type != null
						&& !type.equals(typeCompare))
					{
						label.setText(type + ":");
						typeCompare = type;
						gap = 5;
						gridbag.setConstraints(label,
							new GridBagConstraints(0, yPos, 1, 1, 0D, 0D, GridBagConstraints.WEST, GridBagConstraints.NONE,
							new Insets(gap, 50, 0, 0), 0, 0));
					}
					else
					{
						gap = 0;
						gridbag.setConstraints(label,
							new GridBagConstraints(0, yPos, 1, 1, 0D, 0D, GridBagConstraints.WEST, GridBagConstraints.NONE,
							new Insets(gap, 50, 0, 0), 0, 0));
					} // End of if/else for type compare and gap.
					this.add(label);

					value = attributeInfo.getValue();
					label = new JLabel(value);
					gridbag.setConstraints(label,
						new GridBagConstraints(1, yPos, 1, 1, 0D, 0D, GridBagConstraints.WEST, GridBagConstraints.NONE,
						new Insets(gap, 5, 0, 0), 0, 0));
					this.add(label);
				} // End of if for attributeInfo instance check.
			} // End of for loop for attribute list of type AttributeInfo.
		} // End of if for attribute list not null.
		return yPos;
	} // End of showAttributes routine.

	/**
	 * Shows the e-mail list.
	 */
    private int showEMailAddresses
	(
		DataSourceAccountInfo dataSourceAccountInfo,
		GridBagLayout gridbag,
		int yPos,
		int precedingGap 
	) 
	{	
		// Laid out like the names: the "EmailLabel" caption on the first row only, then 2 pixels
		// between addresses.
		List eMailAddressList = dataSourceAccountInfo.getEMailAddressList();
		int gap = precedingGap;
		EMailAddressVO eMailAddressVO;
		JLabel label;

		if (eMailAddressList != null)
		{
			boolean showLabel = true;
			for (Iterator it = eMailAddressList.iterator(); it.hasNext();)
			{
				Object obj = it.next();
				if (obj instanceof EMailAddressVO)
				{
					eMailAddressVO = (EMailAddressVO) obj;
					
					yPos++;
					if (showLabel)
					{
						showLabel = false;
						
						label = new JLabel(
							ResourceBundle.getBundle("resource/easVisualizer").
							getString("EmailLabel"));
						gridbag.setConstraints(label,
							new GridBagConstraints(0, yPos, 1, 1, 0D, 0D, GridBagConstraints.WEST, GridBagConstraints.NONE,
							new Insets(gap, 50, 0, 0), 0, 0));
						this.add(label);
					} // End of if for show label.
					
					label = new JLabel(
						eMailAddressVO.getAddress());
					gridbag.setConstraints(label,
						new GridBagConstraints(1, yPos, 1, 1, 0D, 0D, GridBagConstraints.WEST, GridBagConstraints.NONE,
						new Insets(gap, 5, 0, 0), 0, 0));
					this.add(label);
					
					gap = 2;
				} // End of if for eMailAddressVO instance check.
			} // End of for loop through e-mail addresses.
		} // End of if for e-mail addresses not null.
		return yPos;
	} // End of showEMailAddresses routine.

	/**
	 * AccountRadioButton is a radio button for an account with
	 * account label.
	 */
	static class AccountRadioButton extends JRadioButton
	{
		private static final long serialVersionUID = 1L;
	
		private DataSourceAccountInfo dataSourceAccountInfo;

		/**
		 * Creates a radio button for an account with
		 * account label.
		 */
		AccountRadioButton
		(
			DataSourceAccountInfo dataSourceAccountInfo
		 )
		{
			// The text reads as the DatasourceAcct caption, the code id, " - ", then the account.
			// The account info must be non-null.
			super(
				new StringBuffer()
					.append(ResourceBundle.getBundle("resource/easVisualizer").
					getString("DatasourceAcct"))
					.append(" ").append(dataSourceAccountInfo
						.getDsrcCodeId()).append(" - ")
						.append(dataSourceAccountInfo.getAcct())
					.toString());
			// Kept so the selected button can hand back the account it stands for.
			this.dataSourceAccountInfo = dataSourceAccountInfo;
		} // End of AccountRadioButton constructor routine.
		
		DataSourceAccountInfo getDataSourceAccountInfo()
		{
			return dataSourceAccountInfo;
		} // End of method accessor for the dataSourceAccountInfo.
	} // End of AccountRadioButton class.

	/**
	 * LowerLineBorder - Draws something like an etched bottom line
	 * at the bottom of an assigned panel.
	 */
	private static class LowerLineBorder extends LineBorder
	{
		private static final long serialVersionUID = 1L;
	
		LowerLineBorder(Color color)
		{
			super(color);
		} // End of LowerLineBorder constructor routine.
		
		/**
		 * Only the bottom edge is drawn. The insets stay those of a 1-pixel LineBorder on all four
		 * sides.
		 */
		public void paintBorder
		(Component c, Graphics g, int x, int y, int width, int height)
		{
			Color oldColor = g.getColor();
			g.setColor(lineColor);
			// height - 1 is the last pixel row inside the border area.
			g.drawLine(x, y + height - 1, x + width, 
				y + height - 1);
			// Restores the caller's colour, since the Graphics object is shared with later
			// painting.
			g.setColor(oldColor);
		} // End of paintBorder routine. 
	} // End of LowerLineBorder class.

} // End of AccountInfoRadioBtnPanel class.
