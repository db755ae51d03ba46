/*
 * Swing table model that shows a list of EntityInfo rows in four read-only columns: full name, a
 * multi-line HTML address, relationship count and likeness score. setData replaces the whole row
 * list and fires one change event so attached tables reload, while get hands back the row object
 * itself by model index. getColumnClass and getValueAt agree on types, String, Long and Double, so
 * a JTable can pick matching renderers. Header text is looked up in the resource/easVisualizer
 * bundle on each request.
 */
package com.norvono.viscontainer.views.find.byresolution;

import com.norvono.address.AddressVO;
import com.norvono.entity.EntityInfo;
import com.norvono.name.NameVO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javax.swing.table.AbstractTableModel;

/**
 * EntitySearchResultTableModel
 * 
 */
 
public class EntitySearchResultTableModel extends AbstractTableModel
{
	/**
	 * This class's serialVersionUID.
	 */
	 
	private static final long serialVersionUID = 1L;
	
	/**
	 * The index of the column to display the display name.
	 */
	
	public static final int NAME_COLUMN = 0;
	
	/**
	 * The index of the column to display the address.
	 */
	
	public static final int ADDRESS_COLUMN = 1;
	
	/**
	 * The index of the column to display the relationships count.
	 */
	
	public static final int RELATIONSHIPS_COLUMN = 2;
	
	/**
	 * The index of the column to display the like score.
	 */
	
	public static final int LIKE_SCORE_COLUMN = 3;
	
	/**
	 * The number of columns in the table model.
	 */
	 
	public static final int COLUMN_COUNT = 4;
	
	protected static Logger logger =
        Logger.getLogger( EntitySearchResultTableModel.class.getName() );
	
	/**
	 * The data for the model.
	 */
	
	private ArrayList data = new ArrayList();
	
	
	/**
	 * Casts the stored element back to EntityInfo; an index outside 0 to getRowCount() - 1 throws
	 * IndexOutOfBoundsException.
	 */
	public EntityInfo get( int i )
	{
		return (EntityInfo)this.data.get( i );
	}
	
	
	/**
	 * Any index outside 0 to 3 falls through the switch and returns null.
	 */
	public Class getColumnClass( int columnIndex )
	{
		Class returnValue = null;
		
		switch( columnIndex )
		{
			case NAME_COLUMN :
			case ADDRESS_COLUMN :
			{
				returnValue = String.class;
				
				break;
			}
			
			case RELATIONSHIPS_COLUMN :
			{
				returnValue = Long.class;
				
				break;
			}
			
			case LIKE_SCORE_COLUMN :
			{
				returnValue = Double.class;
				
				break;
			}
		}
		
		return returnValue;
	}
	
	
	public int getColumnCount()
	{
		return EntitySearchResultTableModel.COLUMN_COUNT;
	}
	
	
	/**
	 * A missing bundle key throws MissingResourceException, and an index outside 0 to 3 yields an
	 * empty header.
	 */
	public String getColumnName( int columnIndex )
	{
		String returnValue = "";
		
		switch( columnIndex )
		{
			case NAME_COLUMN :
			{
				returnValue =
					ResourceBundle.
						getBundle( "resource/easVisualizer" ).
							getString( "Name" );
				
				break;
			}

			case ADDRESS_COLUMN :
			{
				returnValue =
					ResourceBundle.
						getBundle( "resource/easVisualizer" ).
							getString( "Address" );
				
				break;
			}
			
			case RELATIONSHIPS_COLUMN :
			{
				returnValue =
					ResourceBundle.
						getBundle( "resource/easVisualizer" ).getString
							( "Relationships" );
				
				break;
			}
			
			case LIKE_SCORE_COLUMN :
			{
				returnValue =
					ResourceBundle.
						getBundle( "resource/easVisualizer" ).getString
							( "LikenessScore" );
				
				break;
			}
		}
		
		return returnValue;
	}
	
	
	public int getRowCount()
	{
		int returnValue = 0;
		
		if ( this.data != null )
		{
			returnValue = this.data.size();
		}
		
		return returnValue;
	}
	
	
	public Object getValueAt( int rowIndex, int columnIndex )
	{
		Object returnValue = null;
		// The row is read before the column switch, so a bad row index throws even when the column
		// index matches no case.
		EntityInfo entityInfo = (EntityInfo) this.data.get( rowIndex );
		
		switch( columnIndex )
		{
			case NAME_COLUMN :
			{
				NameVO nameVO = entityInfo.getName();
				
				if ( nameVO != null )
				{
					// A null full name is appended as the text "null" rather than left empty.
					StringBuffer buffer = new StringBuffer();
				
					buffer.append( nameVO.getFullName() );
					returnValue = buffer.toString();
				}
				else
				{
					returnValue = "";
				}
				
				break;
			}

			case ADDRESS_COLUMN :
			{
				AddressVO addressVO = entityInfo.getAddress();
				
				if ( addressVO != null )
				{
					StringBuffer buffer = new StringBuffer();

					// The HTML wrapper lets a label-based renderer show three lines: the street
					// lines joined by spaces, then city, state and postal code, then country.
					buffer.append( "<html>" );
					buffer.append( addressVO.getAddress1() );
				
					// Only the second and third street lines are skipped when null; a null city,
					// state, postal code or country prints as "null".
					if ( addressVO.getAddress2() != null )
					{
						buffer.append( " " ).append( addressVO.getAddress2() );
					}
					
					if ( addressVO.getAddress3() != null )
					{
						buffer.append( " " ).append( addressVO.getAddress3() );
					}
				
					buffer.append( "<br>" );
					buffer.append( addressVO.getCity() ).append( ", " );
					buffer.append( addressVO.getState() ).append( " " );
					buffer.append( addressVO.getPostalCode() ).append( "<br>" );
					buffer.append( addressVO.getCountry() ).append( "</html>" );
				
					returnValue = buffer.toString();
				}
				else
				{
					returnValue = "";
				}
				
				break;
			}
			
			case RELATIONSHIPS_COLUMN :
			{
				// Boxed to Long to match getColumnClass for this column.
				returnValue = new Long( entityInfo.getRelationshipCount() );
				
				break;
			}
			
			case LIKE_SCORE_COLUMN :
			{
				returnValue = new Double( entityInfo.getLikeScore() );
				
				break;
			}
		}
		
		return returnValue;
	}
	
	
	/**
	 * Every cell is read-only, whatever row or column is asked for.
	 */
	public boolean isCellEditable( int rowIndex, int columnIndex )
	{
		return false;
	}
	
	
	/**
	 * Set the data.
	 *
	 * @param   data the new data.
	 */
	
	public void setData( Collection data )
	{
		// Clearing before addAll replaces the rows rather than appending; addAll copies the
		// references into this model's own list, so later changes to the passed collection do not
		// reach the table.
		this.data.clear();
		this.data.addAll( data );
		
		// Tells listeners to reread the row count and every cell; without this event a table keeps
		// painting the old rows.
		this.fireTableDataChanged();
	}
}
