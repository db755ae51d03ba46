/*
 * Loads name/role pairs from a properties resource once into a static array and shuffles that
 * array. Pairs are handed out one at a time by getNextTeamMemberInfo, or all the names are
 * rendered into centred HTML on an about button. The cached array is shared by every instance.
 */
package com.norvono.swing.bio.driver;

import java.awt.Color;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Iterator;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.SwingConstants;

public class BioDriver {

	/**
	 * Index of the next pair to return; it wraps to 0 once it reaches the array length.
	 */
	public int currentTeamMember = 0;
	
   /**
    * get the team info in sequential order, based on
    * currentTeamMember. 
    * 
    * @return team member info
    */
	public String getNextTeamMemberInfo() {
		String teamInfo = "";
		
		String[][] teamInfoArr = getTeamMembers();
		
		if( currentTeamMember >= teamInfoArr.length ){
			currentTeamMember = 0;
		}
		
		String name = teamInfoArr[currentTeamMember][0];
		String title = teamInfoArr[currentTeamMember][1];
		currentTeamMember++;
		
		// The result has the form name=title.
		teamInfo = name + "=" + title;
		
		return teamInfo;
	}
	
	/**
	 * Static cache filled on the first getTeamMembers call. If loading throws IOException it stays
	 * null, and the next call tries again.
	 */
	private static String[][] team = null;
	/**
	 * returns the team member and their roles
	 * using 2-dimensional key, value pair.
	 * 
	 * @return team members and roles
	 */
	public String[][] getTeamMembers() {
		if( team == null ){			
			try {
				URL urlFromClassLoader = this.getClass().getResource("/src/etc/team.properties");
				InputStream stream = urlFromClassLoader.openStream();
				
				Properties teamProps = new Properties();
				teamProps.load(stream);
				stream.close();
				
				
				// The row count equals the number of properties. Row order follows Properties key
				// iteration, which has no defined order, before the shuffle.
				team = new String[teamProps.size()][2];
				// load into 2-dimensional array 
				int i = 0;
				Iterator itr = teamProps.keySet().iterator();
				while( itr.hasNext() ){
					String name = (String)itr.next();
					String role = teamProps.getProperty(name);
					
					team[i][0] = name;
					team[i][1] = role;
					i++;
				}
				
				// now randomize
				for (int t1 = 0; t1 < team.length; t1++) {
					for (int t2 = 0; t2 < team.length; t2++) {
						if( Math.random() < .50 ){
							String temp1 = team[t1][0];
							team[t1][0] = team[t2][0];
							team[t2][0] = temp1;
							
							String temp2 = team[t1][1];
							team[t1][1] = team[t2][1];
							team[t2][1] = temp2;
						}
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return team;
	}
	
	
	public static void displayAbout(JDialog aboutForm, JButton aboutLabel, boolean errorFlag)
	{
		aboutLabel.setHorizontalTextPosition(SwingConstants.CENTER);
		aboutLabel.setHorizontalAlignment(SwingConstants.CENTER);
		aboutLabel.setVerticalTextPosition(SwingConstants.CENTER);
		aboutLabel.setVerticalAlignment(SwingConstants.CENTER);
		
		aboutLabel.setOpaque(false);
		aboutLabel.setBorder(null);
		aboutLabel.setBorderPainted(false);
		aboutLabel.setForeground(Color.WHITE);
		
		String dummy = null;
		String team = "";
		
		
		BioDriver b = new BioDriver();
		// A throwaway instance is used only to reach the shared static cache.
		String[][] teamInfoArr = b.getTeamMembers();
		
		team = "<html><center>"+ "<br>";
		
		int teamArrSize = teamInfoArr.length;
		for(int i=0; i< teamArrSize;i++)
		{
			dummy = team;
			team = dummy + teamInfoArr[i][0];
			
			// line break after every third member
			if((((double)i+1)/(double)3) != ((double)((i+1)/3)))
			{
				// For i = 0, 1.0/3 ≈ 0.333 differs from the integer 1/3 = 0, so spaces follow the
				// name. For i = 2, 3.0/3 = 1.0 equals 3/3 = 1, so the else branch adds a break.
				team = team +  "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" ;
			}
			else
				team = team + "<br>" ;			
		}
		team = team + "</center></html>";
		aboutLabel.setText(team);
	}
}
