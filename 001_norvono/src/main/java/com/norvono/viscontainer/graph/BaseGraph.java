/*
 * Builds an interactive node-and-edge diagram in a Swing panel, with cells supplied by a subclass
 * and positions computed by a JGraph layout algorithm chosen by name. createGraph hides the panel
 * and runs preSetupGraph and the subclass's setupGraph through a SwingThread, whose finishWork
 * calls graphSetupComplete, which builds the graph component and lays it out. During setupGraph,
 * subclasses call createVertex, addVertex and connectCells, which collect vertices and edges in
 * the shared cells vector; postSetupGraph later inserts that vector into a new graph model. Each
 * vertex keeps a port as its first child and stores lookup keys (id, hash, type, data class,
 * parent) in its attribute map, which getVertex searches. View requests are forwarded to
 * registered listeners, and the zoom and bounds controls act on the graph and boundsFactor fields.
 */
package com.norvono.viscontainer.graph;

import com.jgraph.layout.JGraphFacade;
import com.jgraph.layout.JGraphLayout;
import com.jgraph.layout.graph.JGraphAnnealingLayout;
import com.jgraph.layout.graph.JGraphSimpleLayout;
import com.jgraph.layout.graph.JGraphSpringLayout;
import com.jgraph.layout.hierarchical.JGraphHierarchicalLayout;
import com.jgraph.layout.organic.JGraphFastOrganicLayout;
import com.jgraph.layout.organic.JGraphSelfOrganizingOrganicLayout;
import com.jgraph.layout.tree.JGraphCompactTreeLayout;
import com.jgraph.layout.tree.JGraphRadialTreeLayout;
import com.jgraph.layout.tree.JGraphTreeLayout;
import com.norvono.entity.Entity;
import com.norvono.entity.EntityInfo;
import com.norvono.swing.JTwistiePanel;
import com.norvono.swing.SwingThread;
import com.norvono.swing.Utilities;
import com.norvono.viscontainer.common.AppState;
import com.norvono.viscontainer.viewinterfaces.DefaultVisualizerView;
import com.norvono.viscontainer.viewinterfaces.VisualizerWindow;
import com.norvono.viscontainer.viewinterfaces.viewrequest.ViewRequestListener;
import com.norvono.viscontainer.viewinterfaces.viewrequest.ViewRequestProvider;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JSplitPane;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.jgraph.JGraph;
import org.jgraph.graph.DefaultEdge;
import org.jgraph.graph.DefaultGraphCell;
import org.jgraph.graph.DefaultGraphModel;
import org.jgraph.graph.DefaultPort;
import org.jgraph.graph.GraphConstants;

/**
 * Subclasses must implement setupGraph to fill the cell list, and cellClicked and
 * graphMouseDragged to react to the click events the graph component reports to this view.
 */
public abstract class BaseGraph extends DefaultVisualizerView implements ViewRequestProvider, CellClickEventListener {

    protected static Logger logger = Logger.getLogger(BaseGraph.class.getName());

    public static final String BLANK       = "";
    public static final String ENTITY      = "ENTITY";
    public static final String PHONE       = "PH";
    public static final String SSN         = "SSN";
    public static final String UNKNOWN     = "UNK";
    /**
     * Keys under which createVertex and addVertex store lookup data in a cell's attribute map;
     * getVertex, getParent and removeVertex read the same keys back, so a renamed key must change
     * in all of them.
     */
    public static final String ID          = "id";
    public static final String DATA_CLASS  = "dataClass";
    public static final String TYPE        = "type";
    public static final String HASH        = "hash";
    public static final String HASH_ALT    = "hashAlt";
    public static final String VALUE       = "value";
    public static final String PARENT      = "parent";
    public static final String NAME        = "NAME";
    public static final String ADDRESS     = "ADDRESS";
    public static final String EMAIL       = "EMAIL";
    public static final String NUMBER      = "number";
    public static final String ATTRIBUTE   = "attribute";
    public static final String DISCLOSURE  = "disclosure";
    /**
     * Sentinel returned by getCellIndex when a cell is not in the list; removeVertex checks for it
     * before touching the list.
     */
    public static final int    NOT_FOUND   = -1;
      
    /**
     * Every vertex and edge collected for the graph, in insertion order. It is created only by
     * preSetupGraph, so addCell and the lookup methods fail until a build has started.
     */
    private Vector cells;
    /**
     * Created anew on each postSetupGraph; layoutGraph, the zoom slider and removeCells all act on
     * the current instance.
     */
    protected BaseGraphComponent graph;        

    private JPanel        containerPanel              = new JPanel();
    private JSplitPane    propertiesSplitPane;
    private JPanel        graphPanel;
    private JPanel        propertiesPanel;
    private CellPropertyView propertiesView;
    /**
     * Divider position saved as a fraction of the split pane's height, so Restore can put it back
     * even after the pane has been resized.
     */
    private double        lastPropertiesDividerLocation = .8;
    protected String      lastLayout                  = null;
    private String        graphTitle;
    private String        titleText;
    private String        subTitleText;
    private String        titleSeparator;
    /**
     * Layout scale in percent, set from the bounds combo box to 100, 200, 300, 400 or 500;
     * layoutGraph divides it by 100 to get the multiplier.
     */
    private int           boundsFactor = 100;  

    protected VisualizerWindow parentWindow;    
    
    /**
     * Created lazily on the first add and never holds duplicates or null entries.
     */
    private List        viewRequestListeners;   

    
    
    public static String ANNEAL = "Anneal";
    public static String HIERARCHIAL = "Hierarchical";
    public static String COMPACT_TREE = "CompactTree";
    public static String ORGANIC = "Organic";
    public static String TREE = "Tree";
    public static String RADIAL = "Radial";
    public static String SELF_ORGANIZING = "SelfOrganizing";
    public static String RANDOM = "Random";
    public static String TILT = "Tilt";
    public static String CIRCLE = "Circle";
    public static String SPRING = "Spring";

    protected JScrollPane graphScrollPane;
    private   JSlider     zoomSlider;    
    /**
     * Layout names offered to users; the first entry is the fallback layoutGraph uses when no name
     * is given or stored. layoutGraph also accepts COMPACT_TREE, TREE, RADIAL and SPRING, which
     * are not listed here.
     */
    public    static String[] layouts = {
      ANNEAL,  
      HIERARCHIAL,
      ORGANIC,
      SELF_ORGANIZING,
      RANDOM,
      TILT,
      CIRCLE
    };
    
    
    public BaseGraph(VisualizerWindow visualizerWindow) {
        parentWindow = visualizerWindow;            
    }

    
    /**
     * Replaces the whole title with a single part: the separator and subtitle are cleared, so the
     * composite title equals newTitle.
     */
    public void setTitle(String newTitle) {
        this.titleText     = newTitle;
        this.titleSeparator= "";
        this.subTitleText  = "";          
        setCompositeTitle();
    }
    
    public void setTitle(String newTitle, String separator, String subTitle) {
        this.titleText     = newTitle;
        this.titleSeparator= separator;
        this.subTitleText  = subTitle;          
        setCompositeTitle();
    }
    
    /**
     * Keeps the main title and changes only the subtitle and separator, then rebuilds the
     * composite title.
     */
    public void setSubTitle(String subTitle, String titleSeperator) {
        this.titleSeparator = titleSeperator;
        this.subTitleText = subTitle;
        setCompositeTitle();
    }
    
    
    public String getTitle() {
        return graphTitle;
    }
    
    
    /**
     * A null listener is ignored, and adding the same listener again (by equals) leaves the list
     * unchanged.
     */
    public void addViewRequestListener(ViewRequestListener viewRequestListener) {
        if (viewRequestListener != null) {
          if (viewRequestListeners == null) {
            viewRequestListeners = new ArrayList();
          }

          if (! viewRequestListeners.contains(viewRequestListener)) {
            viewRequestListeners.add(viewRequestListener);
          }
        }
    }

    public void removeViewRequestListener(ViewRequestListener viewRequestListener) {
        if ((viewRequestListeners != null) && (viewRequestListeners.contains(viewRequestListener))) {
          viewRequestListeners.remove(viewRequestListener);
        }
    }  
    
    
    /**
     * Listeners are notified from the end of the list, so the most recently added one is called
     * first; the same order holds for the other two fire methods.
     */
    protected void fireEntityEventsViewRequest(Entity entity, EntityInfo sourceEntity, boolean makeVisible) {
        if ((viewRequestListeners != null)  && (viewRequestListeners.size() > 0)){
          for (int i = viewRequestListeners.size() - 1; i >= 0; i--) {
            ViewRequestListener viewRequestListener = (ViewRequestListener)viewRequestListeners.get(i);
            viewRequestListener.showEntityEventsView(entity, sourceEntity, makeVisible);
          }
        }
    }    
     
    protected void fireEntityResumeViewRequest(Entity entity, boolean makeActive) {
        if ((viewRequestListeners != null)  && (viewRequestListeners.size() > 0)){
          for (int i = viewRequestListeners.size() - 1; i >= 0; i--) {
            ViewRequestListener viewRequestListener = (ViewRequestListener)viewRequestListeners.get(i);
            viewRequestListener.showEntityResume(entity, makeActive);
          }
        }
    }

    protected void fireEntityGraphViewRequest(EntityInfo sourceEntity, boolean makeVisible) {
        if ((viewRequestListeners != null)  && (viewRequestListeners.size() > 0)){
          for (int i = viewRequestListeners.size() - 1; i >= 0; i--) {
            ViewRequestListener viewRequestListener = (ViewRequestListener)viewRequestListeners.get(i);
            viewRequestListener.showEntityGraph(sourceEntity, makeVisible);
          }
        }
    }  
    
    
      public String getLayoutPropertyName() {
            return "layout";
      }   
      
      
      
      /**
       * The setup runs in two steps. doWork clears the cell list and lets the subclass define
       * cells. finishWork then hands the outcome to graphSetupComplete. The panel is hidden first
       * so a half-built graph is not shown. The catch block only covers failures while starting
       * the worker; errors inside setupGraph arrive through finishWork instead.
       */
      public BaseGraphComponent createGraph() {
            BaseGraphComponent retVal = null;
            
            try { 
                
              if (graphPanel != null)
                graphPanel.setVisible(false);
                  
              new SwingThread(null) {
                public Object doWork(Object stopper) {
                  preSetupGraph();  
                  setupGraph();     
                  return null;
                }
                public void finishWork(Object returnval, boolean interrupted, Exception ex) {
                  graphSetupComplete(interrupted, ex); 
                }
              }.start();
              
            }    
            catch (Exception e) {
              // On a failed start the old graph is removed and the empty panel made visible again,
              // and the wait cursor that preSetupGraph may have switched on is turned off.
              if (graphPanel != null) {
                graphPanel.removeAll();
                graphPanel.setVisible(true);
              }
              parentWindow.setShowWaitCursor(false);     
              getStatusAdapter().setStatusMessage(
                                            ResourceBundle.getBundle("resource/easVisualizer").getString("AnErrorOccurredWhileCreatingTheGraph"),
                                                  e.getMessage(),
                                                  (short) 1,
                                                  64);            
            }             
            return retVal;
      }
      
      
      /**
       * When the work completed, builds the component and then runs layoutGraph with no name. That
       * applies the layout stored under getLayoutPropertyName, or the default, on top of the
       * self-organizing pass postSetupGraph already ran. When interrupted, clears the panel, drops
       * the wait cursor and shows the error text from ex.
       */
      public void graphSetupComplete(boolean interrupted, Exception ex ) {    
        
        if (! interrupted) {   
          // build the graph component
            postSetupGraph();
          // lay out the graph
            layoutGraph(null, null, null);      
          // make the graph visible
            graphPanel.setVisible(true);
          // turn wait cursor off
            parentWindow.setShowWaitCursor(false);  
        }
        else {
          if (graphPanel != null) {
            graphPanel.removeAll();
            graphPanel.setVisible(true);
          }
          parentWindow.setShowWaitCursor(false);  
          getStatusAdapter().setStatusMessage(
                                          ResourceBundle.getBundle("resource/easVisualizer").getString("AnErrorOccurredWhileCreatingTheGraph"),
                                          ex.getMessage(),
                                          (short) 1,
                                          64);        
        }       
      }    
      
    // show the wait cursor and start with an empty cell list
      public void preSetupGraph() {
          
        parentWindow.setShowWaitCursor(true);
              
        // A fresh vector means cells from any earlier build are discarded before setupGraph adds
        // new ones.
        cells = new Vector();
      }
    
    // implement this in the inheriting class to define all the vertices and egdes
      public abstract void setupGraph();
      
      /**
       * Builds a new model and component, loads every collected cell into its layout cache as a
       * read-only graph with nothing selected, and then builds the surrounding panels.
       * initializeComponents must run before layoutGraph because layoutGraph reads the sizes of
       * graphScrollPane and graphPanel, which it creates.
       */
      public BaseGraphComponent postSetupGraph() {               
          
        DefaultGraphModel model = new DefaultGraphModel();
        graph = new BaseGraphComponent(model);               
        graph.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        graph.addCellClickEventListener(this);

        // This local array hides the cells field; it is a snapshot copy in insertion order, so
        // edges and vertices go into the model together.
        DefaultGraphCell[] cells = getCells();                   
        graph.getGraphLayoutCache().insert(cells);               
        graph.setEditable(false);       
        graph.getSelectionModel().clearSelection();

        initializeComponents(graph);         
        
        layoutGraph(null, null, SELF_ORGANIZING);

        return graph;
      }    
     
      /**
       * Chooses a layout in this order: the given name, then the name stored under
       * getLayoutPropertyName, then layouts[0]. Any name not matched below, ANNEAL included, gets
       * the annealing layout. After running it, the result may be scaled and is written back to
       * the graph, and the name is kept in lastLayout.
       */
      protected void layoutGraph(DefaultGraphCell[] allCells, 
                                 DefaultGraphCell startingNode,
                                 String layoutName) {
          
        // Validating first lets the viewport bounds used for scaling below reflect the current
        // component sizes.
        validate();
        JGraphLayout layout = null; 
        
        if (layoutName == null) {
          // go get the last layout name in use
          layoutName = AppState.getInstance().getProperty(getLayoutPropertyName());
        }
        
        if (layoutName == null)
          layoutName = layouts[0]; 
        
        // The allCells argument is not used; the facade always works on the roots of the current
        // graph model, including edges.
        JGraphFacade graphFacade = 
                     new EntityGraphFacade(graph, graph.getRoots());      
                   
        // Hidden cells are still placed, and edges are treated as undirected, so a parent and
        // child are laid out the same whichever way their edge points.
        graphFacade.setIgnoresHiddenCells(false);
        graphFacade.setDirected(false);                   
          
        if (HIERARCHIAL.equals(layoutName)) {
          layout = new JGraphHierarchicalLayout();   
          ((JGraphHierarchicalLayout)layout).setIntraCellSpacing(30);
          ((JGraphHierarchicalLayout)layout).setOrientation(SwingConstants.NORTH);
        }
        else if (COMPACT_TREE.equals(layoutName)) {
          layout = new JGraphCompactTreeLayout();
          ((JGraphCompactTreeLayout)layout).setOrientation(SwingConstants.NORTH);
        }
        else if (ORGANIC.equals(layoutName)) {
          layout = new JGraphFastOrganicLayout();
          ((JGraphFastOrganicLayout)layout).setForceConstant(100);
        }
        else if (TREE.equals(layoutName)) {
          layout = new JGraphTreeLayout();
          ((JGraphTreeLayout)layout).setOrientation(SwingConstants.NORTH);
          ((JGraphTreeLayout)layout).setLevelDistance(30);     // Distance between the levels of the tree
          ((JGraphTreeLayout)layout).setNodeDistance(30);       // Distance between the nodes in the same level 
        }
        else if (RADIAL.equals(layoutName)) {
          layout = new JGraphRadialTreeLayout();
        }
        else if (SELF_ORGANIZING.equals(layoutName)) {
          layout = new JGraphSelfOrganizingOrganicLayout();
        }
        else if (RANDOM.equals(layoutName)) {
          layout = new JGraphSimpleLayout(JGraphSimpleLayout.TYPE_RANDOM);
          ((JGraphSimpleLayout)layout).setMaxx(500);
          ((JGraphSimpleLayout)layout).setMaxy(500);
        }
        else if (TILT.equals(layoutName)) {
          layout = new JGraphSimpleLayout(JGraphSimpleLayout.TYPE_TILT);
          ((JGraphSimpleLayout)layout).setMaxx(500);
          ((JGraphSimpleLayout)layout).setMaxy(500);
        }
        else if (CIRCLE.equals(layoutName)) {
          layout = new JGraphSimpleLayout(JGraphSimpleLayout.TYPE_CIRCLE);
        }
        else if (SPRING.equals(layoutName)) {
          layout = new JGraphSpringLayout();
          ((JGraphSpringLayout)layout).setReplusiveForce(100);
        }
        else {
          // Annealing fallback: deterministic mode gives the same placement for the same graph,
          // and the two equal cost factors weigh spreading nodes out as heavily as avoiding edge
          // crossings.
          layout = new JGraphAnnealingLayout();                          
          ((JGraphAnnealingLayout)layout).setOptimizeEdgeCrossing(true);
          ((JGraphAnnealingLayout)layout).setOptimizeNodeDistribution(true);
          ((JGraphAnnealingLayout)layout).setDeterministic(true);

          ((JGraphAnnealingLayout)layout).setNodeDistributionCostFactor(500000);
          ((JGraphAnnealingLayout)layout).setEdgeCrossingCostFactor(500000);
        }
                 
        // RUN THE LAYOUT
        layout.run(graphFacade);
          
                 
        // This test holds for every value the bounds combo box can set (100 to 500). The graph is
        // resized to the visible viewport and then scaled by the whole-number factor, e.g. a
        // 800x600 viewport with boundsFactor 300 gives 800*3 by 600*3 = 2400x1800. At 100 the
        // layout fits the viewport exactly.
        if (boundsFactor <= 500) {
          graph.setBounds(graphScrollPane.getViewport().getBounds());
          graphPanel.setBounds(graphScrollPane.getViewport().getBounds());
          int width   = (int)graph.getBounds().getWidth();
          int height  = (int)graph.getBounds().getHeight();
          int boundsAdjustmentFactor = boundsFactor / 100;            
          Rectangle rect = new Rectangle((width * boundsAdjustmentFactor), (height * boundsAdjustmentFactor)); 
          // Scale the graph
          graphFacade.scale(rect);
        }                                          

        // The nested map holds each moved cell's new attributes; editing the layout cache with it
        // applies all positions at once.
        Map nested = graphFacade.createNestedMap(true, true);             
        graph.getGraphLayoutCache().edit(nested);  
          
        lastLayout = layoutName;
    }
      
     
      
      
      
    /** 
     * Method addVertex.
     * @param graphCell Vertex to add.
     */
    public void addVertex(BaseGraphCell graphCell, DefaultGraphCell parentCell) {

      // add the parent cell as an attribute of the child
      if (parentCell != null) 
        ((DefaultGraphCell)graphCell).getAttributes().put(PARENT, parentCell);
      
      // create a port
      DefaultPort port = new DefaultPort();
      // add it to the child
      ((DefaultGraphCell)graphCell).add(port);
      // confirm the parent of the port
      port.setParent((DefaultGraphCell)graphCell);      
      // add the cell to the queue of things to render
      addCell((DefaultGraphCell)graphCell);

      // if there is a parent, hook 'em up.
      if (parentCell != null)
        addCell(connectCells(parentCell,(DefaultGraphCell)graphCell));
    }    
    
    
    /**
     * Creates a vertex labelled showValue, gives it an icon when type is set, records the non-null
     * lookup keys as attributes, adds a port as its first child, and queues it (and an edge from
     * parentCell, if any) in the cell list. dataClass falls back to type, as in getVertex, so both
     * name the same key for lookups.
     */
    public DefaultGraphCell createVertex(DefaultGraphCell parentCell, String showValue, String dataClass, String type, String id, String hash, String hashAlt) {
        String dispValue = showValue;   
        
        if (dataClass == null)
          dataClass = type;
          
        DefaultGraphCell child = new DefaultGraphCell(dispValue);      
        if(type!=null)
        {
            // The icon is loaded from /image/graph/ with the name lowercased and ".gif" appended.
            // If loading throws (for example because the resource is missing), the UNKNOWN icon is
            // tried, and if that throws too the vertex has no icon.
            String iconName = getIconName(dataClass,type);
            if(iconName!=null)
            {
                ImageIcon image = null;
                try                
                {
                    image = new ImageIcon(this.getClass().getResource("/image/graph/"+
                    iconName.toLowerCase()+".gif"));
                }
                catch(Exception exception)
                {
                    try
                    {
                        image = new ImageIcon(this.getClass().getResource("/image/graph/"+
                        UNKNOWN.toLowerCase()+".gif"));
                    }
                    catch(Exception ex)
                    {
                        image = null;
                    }
                }
                if(image!=null)
                    GraphConstants.setIcon(child.getAttributes(),image);
            }
        }
        
        // Auto-size makes the cell's box grow to fit its label and the icon set just above.
        GraphConstants.setAutoSize(child.getAttributes(), true);  // call this after setting the icon to resize box
        
        // store the id, hash and dataClass as cell attributes
        if (id != null)
          child.getAttributes().put(ID, id);
        if (hash != null)
          child.getAttributes().put(HASH, hash);
        if (hashAlt != null)
          child.getAttributes().put(HASH_ALT, hashAlt);
        if (dataClass != null)
          child.getAttributes().put(DATA_CLASS, dataClass);
        if (type != null)
          child.getAttributes().put(TYPE, type);
        if (parentCell != null)
          child.getAttributes().put(PARENT, parentCell);
      
      
        // Add a Port
        DefaultPort port = new DefaultPort();
                
        child.add(port);
        // The port must be the first child: connectCells, getConnections and removeVertex all look
        // it up with getChildAt(0) or get(0).
        port.setParent(child);
        
        // Unlike addVertex, the edge is queued before the child, so in the cell list an edge can
        // come before the vertex it points to.
        if (parentCell != null)
          addCell(connectCells(parentCell, child));

        addCell(child);
      
        return child;
    }    
    
    
    /**
     * The default maps a vertex's type straight to an icon name and ignores the classification;
     * subclasses can override it to choose icons by both.
     */
    public String getIconName(String classification, String type)
    {
        return type;
    }
    
    /**
     *  Return any the vertex, if it exists.
     */
    public DefaultGraphCell getVertex(String showValue, String dataClass, String type, String id, String hash, String hashAlt) {
        DefaultGraphCell cell;        
        boolean bHashMatch; 

        // provide for data classes
        if (dataClass == null)
          dataClass = type;
          
        for (int i=0; i < getCellCount(); i++) {
          cell = getCell(i);
          
          bHashMatch = false;
          
          // The four cases below cover every null/non-null pairing of hash and hashAlt, so exactly
          // one of them decides bHashMatch.
          if ((hash == null) && (hashAlt == null)) {
            bHashMatch = true;
          }
          
          if ((hash != null) && (hashAlt == null)) {
            if (hash.equals(cell.getAttributes().get(HASH))) {
              bHashMatch = true;
            }
          }
          
          if ((hash == null) && (hashAlt != null)) {
            if (hashAlt.equals(cell.getAttributes().get(HASH_ALT))) {
              bHashMatch = true;
            }
          }         
          
          if ((hash != null) && (hashAlt != null)) {
            if ((hash.equals(cell.getAttributes().get(HASH))) && (hashAlt.equals(cell.getAttributes().get(HASH_ALT)))) {
              bHashMatch = true;
            }
          }          
          
          if (((type == null) || (type.equals(cell.getAttributes().get(TYPE))))          
              &&
              ((id == null) || ("shared".equals(cell.getAttributes().get(ID))) || (id.equals(cell.getAttributes().get(ID))))            
              &&
              (bHashMatch)            
              &&
              ((dataClass == null) || (dataClass.equals(cell.getAttributes().get(DATA_CLASS))))
              &&
              ((showValue == null) || (showValue.equals(cell.getUserObject()))))              
          {
            return cell;
          }
        }

        return null;
    }     
    
    /**
     * Same search as the overload above but without any id test, so cells match whatever their ID
     * attribute holds.
     */
    public DefaultGraphCell getVertex(String showValue, String dataClass, String type, String hash, String hashAlt) {
        DefaultGraphCell cell;        
        boolean bHashMatch; 

        // provide for data classes
        if (dataClass == null)
          dataClass = type;

        for (int i=0; i < getCellCount(); i++) {
          cell = getCell(i);
          
          bHashMatch = false;
          
          if ((hash == null) && (hashAlt == null)) {
            bHashMatch = true;
          }
         
          if ((hash != null) && (hashAlt == null)) {
            if (hash.equals(cell.getAttributes().get(HASH))) {
              bHashMatch = true;
            }
          }
          
          if ((hash == null) && (hashAlt != null)) {
            if (hashAlt.equals(cell.getAttributes().get(HASH_ALT))) {
              bHashMatch = true;
            }
          }
          
          if ((hash != null) && (hashAlt != null)) {
            if ((hash.equals(cell.getAttributes().get(HASH))) && (hashAlt.equals(cell.getAttributes().get(HASH_ALT)))) {
              bHashMatch = true;
            }
          }  
          
          if (((type == null) || (type.equals(cell.getAttributes().get(TYPE))))                   
              &&
              (bHashMatch)            
              &&
              ((dataClass == null) || (dataClass.equals(cell.getAttributes().get(DATA_CLASS))))
              &&
              ((showValue == null) || (showValue.equals(cell.getUserObject()))))
          {
            return cell;
          }
        }

        return null;
    }       
    
    /**
     *  Return the parent vertex  
     */
    public DefaultGraphCell getParent(DefaultGraphCell vertexInQuestion) {
      DefaultGraphCell parent;        
      if (vertexInQuestion == null)
        return null;
      
      parent = (DefaultGraphCell)vertexInQuestion.getAttributes().get(PARENT);
      return parent;
    }    
     
    
    /**
     * Counts every edge on the vertex's port, whether it goes to the parent or to a child, e.g. a
     * vertex with a parent and two children returns 3.
     */
    public int getConnections(DefaultGraphCell vertexInQuestion) {

        // the first child is the cell's port; count the edges attached to it
        if (vertexInQuestion.getChildren().size() == 0)
          return 0;
        else
          return ((DefaultPort)vertexInQuestion.getChildren().get(0)).getEdges().size();
    }   
    
    
    /**
     *  Return index of 'cell' if there exists 'cell' in cells array
     */
    public int getCellIndex(DefaultGraphCell cell) {
        // Compares by identity, not equals, so only the exact instance added by addCell is found.
        for (int i = 0; i < this.getCellCount(); i++) {
          if (cell == this.getCell(i)) {
            return i;
          }
        }
        return NOT_FOUND;
    }

    
    /**
     * Removes the vertex from the cell list and detaches only its parent edge. It looks for the
     * edge whose source is the parent's port, the direction connectCells(parent, child) creates,
     * and takes that edge off both ports and out of the list. Edges to the vertex's own children
     * and the graph model itself are not changed. Does nothing if the vertex is not in the list.
     */
    public void removeVertex(DefaultGraphCell v) {      
      int vIndex = getCellIndex(v);

      if (vIndex == NOT_FOUND)
        return;
      else
        v = getCell(vIndex);
      
      cells.remove(vIndex);
      
      DefaultGraphCell parent = (DefaultGraphCell)v.getAttributes().get(PARENT);
      if (parent != null) {
        DefaultPort port = (DefaultPort)v.getChildAt(0);
        DefaultPort parentPort = (DefaultPort)parent.getChildAt(0);
        Iterator edgeIter = port.getEdges().iterator();
        DefaultEdge edge;
        while (edgeIter.hasNext()) {
          edge = (DefaultEdge)edgeIter.next();
          if (edge.getSource() == parentPort) {
            port.removeEdge(edge);
            parentPort.removeEdge(edge);
            vIndex = getCellIndex(edge);
            if (vIndex != NOT_FOUND)
              cells.remove(vIndex);
            // A vertex has a single parent, so one matching edge is enough; stopping here also
            // avoids continuing the iteration after the port's edge set has been changed.
            break;
          }
        }
      }      
    }
    
    
    /**
     * Unlike removeVertex, this also removes the cells from the live graph model once the graph
     * exists, so the display updates without a rebuild.
     */
    public void removeCells(List cellsToRemove) {      
    	cells.removeAll(cellsToRemove);
    	if (graph != null && graph.getModel() != null) {
    		graph.getModel().remove(cellsToRemove.toArray());
    	}
    }    
    
    /**
     *  Add a cell to the graph.
     */
    public DefaultGraphCell addCell(DefaultGraphCell cell) {
        cells.add(cell);
        return cell;
    }

    /**
     *  Returns the number of cells 
     */
    public int getCellCount() {
        return cells.size();
    }

    /**
     *  Return the n'th cell in the graph.
     */
    public DefaultGraphCell getCell(int n) {
        return (DefaultGraphCell) cells.get(n);
    }
    
    /**
     * Returns a new array, so callers can change it without affecting the cell list.
     */
    public DefaultGraphCell[] getCells() {

        DefaultGraphCell retVal[] = new DefaultGraphCell[cells.size()];

        for (int i = 0; i < cells.size(); i++)
          retVal[i] = (DefaultGraphCell)cells.get(i);

        return retVal;
    }

    /**
     * Connect two cells together with an EdgeComponent
     */
    public DefaultGraphCell connectCells(DefaultGraphCell cell1, DefaultGraphCell cell2) {
        BaseGraphEdgeComponent edge = new BaseGraphEdgeComponent();

        DefaultPort port = (DefaultPort) cell1.getChildAt(0);
        port.addEdge(edge);
        edge.setSource(port);

        port = (DefaultPort) cell2.getChildAt(0);
        port.addEdge(edge);
        edge.setTarget(port);

        return edge;
    }
    
    public DefaultGraphCell connectCellsDottedLine(DefaultGraphCell cell1, DefaultGraphCell cell2) {
        BaseGraphEdgeComponent edge = new BaseGraphEdgeComponent();

        DefaultPort port = (DefaultPort) cell1.getChildAt(0);
        port.addEdge(edge);
        edge.setSource(port);

        port = (DefaultPort) cell2.getChildAt(0);
        port.addEdge(edge);
        edge.setTarget(port);
        
        // make it a dotted line
        GraphConstants.setDashPattern(edge.getAttributes(), new float[] {8f,4f});
        
        return edge;
    }
    
    /**
     * The instanceof test always passes, since the two-argument overload returns a
     * BaseGraphEdgeComponent; the tooltip is stored on that edge.
     */
    public DefaultGraphCell connectCellsDottedLine(DefaultGraphCell cell1, DefaultGraphCell cell2, String tooltipText) {
        DefaultGraphCell edge = connectCellsDottedLine(cell1,cell2);
        if(edge instanceof BaseGraphEdgeComponent)
        {
            ((BaseGraphEdgeComponent)edge).setTooltipString(tooltipText);
        }
        return edge;
    }
    
    
    protected CellPropertyView getPropertiesView() {
        return propertiesView;
    }   

    public abstract void cellClicked(CellClickEvent evt);    
    
    public abstract void graphMouseDragged(CellClickEvent evt);
    
    
    /**
     * Builds this view's component tree: a vertical split pane whose top holds the scroll pane
     * around graphPanel, which contains the graph, with the collapsed adjustment controls below
     * it, and whose bottom holds the property view. Called on each build, so the earlier container
     * is removed first to keep rebuilt views from stacking.
     */
    private void initializeComponents(BaseGraphComponent graph) {                 
        JPanel topPanel = new JPanel(new BorderLayout());
        graphPanel = new JPanel(new GridBagLayout());
        graphPanel.setMinimumSize(new Dimension(10,10));
        graphPanel.setBackground(graph.getBackground());
        
        // layout a scroll panel
        graphScrollPane = new JScrollPane(graphPanel);
        topPanel.add(graphScrollPane,BorderLayout.CENTER);

        propertiesView = new CellPropertyView();
        propertiesView.addCellPropertyViewListener(new PropertyViewListener());
        
        propertiesPanel = new JPanel(new BorderLayout());
        propertiesPanel.setPreferredSize(new Dimension(0,100));
        
        propertiesPanel.setLayout(new BorderLayout());
        propertiesPanel.add(propertiesView, BorderLayout.CENTER);

        propertiesSplitPane = new JSplitPane();
        propertiesSplitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
        propertiesSplitPane.setOneTouchExpandable(false);
        propertiesSplitPane.setTopComponent(topPanel);
        propertiesSplitPane.setBottomComponent(propertiesPanel);
        propertiesSplitPane.setMinimumSize(new Dimension(10,10));
        propertiesSplitPane.setDividerSize(8);
        Insets insets = new Insets(5,5,5,5);       
        
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.weightx = 1.0D;                
        gbc.weighty = 1.0D;        
        gbc.insets = insets;
        
        // With weights of 1.0 and fill BOTH, the graph takes all the space in graphPanel apart
        // from the 5-pixel insets.
        graphPanel.add(graph, gbc);
        
        remove(containerPanel);
        containerPanel = new JPanel(new BorderLayout());
        containerPanel.add(propertiesSplitPane, BorderLayout.CENTER);
        
        setLayout(new BorderLayout());
        add(containerPanel,BorderLayout.CENTER);

        // A resize weight of .9 gives the graph side 90% of any extra height, and the divider
        // starts at 80% of the pane.
        propertiesSplitPane.setResizeWeight(.9);
        propertiesSplitPane.setDividerLocation(.8);
        
        
        JTwistiePanel jTwistieAdjustGraph = new JTwistiePanel(Utilities.getNLS("AdjustGraph"));
        jTwistieAdjustGraph.setContentPanel(getAdjustmentPanel());
        jTwistieAdjustGraph.setTwistieExpandedState(false);
        topPanel.add(jTwistieAdjustGraph,BorderLayout.SOUTH);
    }
    

    /**
     * Builds the zoom slider and the bounds combo box inside two collapsible sections. The slider
     * changes only the drawing scale; the combo box changes boundsFactor and lays the graph out
     * again.
     */
    private JPanel getAdjustmentPanel() {
        JPanel retVal = new JPanel(new BorderLayout());     

          JPanel zoomPanel = new JPanel();
          zoomPanel.setLayout(new BorderLayout());
        
          zoomSlider = new JSlider(0, 200, 100);
          zoomSlider.setPaintTicks(true);
          zoomSlider.setMajorTickSpacing(100);
          zoomSlider.setMinorTickSpacing(10);
          zoomSlider.setPaintLabels(true);
          zoomSlider.putClientProperty("JSlider.isFilled", Boolean.TRUE);
          // The labels show offsets from the middle: the slider value 0 is labelled -100, 100 is
          // labelled 0 and 200 is labelled +100, while the scale itself is value/100.
          zoomSlider.getLabelTable().put(new Integer(0),   new JLabel("-100", JLabel.CENTER));
          zoomSlider.getLabelTable().put(new Integer(200), new JLabel("+100"));
          zoomSlider.getLabelTable().put(new Integer(100), new JLabel("0", JLabel.CENTER));
          zoomSlider.setLabelTable(zoomSlider.getLabelTable());
          
          zoomSlider.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
              double scale;
              // For example, value 150 gives scale 1.5 and value 0 gives scale 0.0.
              scale = ((JSlider)e.getSource()).getValue() / 100.0d;
              graph.setScale(scale);
            }
          });
        
        
          zoomPanel.add(zoomSlider, BorderLayout.NORTH);
       
        JTwistiePanel jTwistiePanelZoom = new JTwistiePanel(Utilities.getNLS("Zoom"));
        jTwistiePanelZoom.setContentPanel(zoomPanel);
        jTwistiePanelZoom.setShowBorder(true);
                  
          JPanel constraintPanel = new JPanel(new GridBagLayout());
        
          JLabel layoutBoundsConstraintLabel = new JLabel(Utilities.getNLS("LayoutBoundsConstraint") + ": ");
        
          JComboBox newBoundsCombo = new JComboBox();
          newBoundsCombo.addItem(new BoundsComboBoxItem(100));
          newBoundsCombo.addItem(new BoundsComboBoxItem(200));
          newBoundsCombo.addItem(new BoundsComboBoxItem(300));
          newBoundsCombo.addItem(new BoundsComboBoxItem(400));
          newBoundsCombo.addItem(new BoundsComboBoxItem(500));
        
          newBoundsCombo.addItemListener(new ItemListener() {
               public void itemStateChanged(ItemEvent e) {
                 int newBoundsAdjustFactor = ((BoundsComboBoxItem)((JComboBox)e.getSource()).getSelectedItem()).getValue();
                 // A combo change can fire more than once for one selection; comparing with
                 // boundsFactor keeps the graph from being laid out twice for the same value.
                 // After the new layout the zoom returns to 100, i.e. scale 1.0.
                 if (newBoundsAdjustFactor != boundsFactor) {
                   boundsFactor = newBoundsAdjustFactor;
                   layoutGraph(null, null, null);
                   zoomSlider.setValue(100);
                 }
               }
            }
          );         
                    
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        constraintPanel.add(layoutBoundsConstraintLabel,gbc);
        
        GridBagConstraints gbc1 = new GridBagConstraints();
        gbc1.gridx = 1;
        gbc1.gridy = 0;
        constraintPanel.add(newBoundsCombo,gbc1);
        
        JTwistiePanel jTwistiePanelConstraint = new JTwistiePanel(Utilities.getNLS("LayoutConstraint"));
        jTwistiePanelConstraint.setContentPanel(constraintPanel);
        jTwistiePanelConstraint.setShowBorder(true);
        
        retVal.add(jTwistiePanelZoom,BorderLayout.NORTH);
        retVal.add(jTwistiePanelConstraint,BorderLayout.SOUTH);
     
        return retVal;
    }

    /**
     * Joins title, separator and subtitle, skipping empty parts; the separator is only added when
     * a subtitle is present. For example "A", " - ", "B" gives "A - B"; with an empty subtitle it
     * gives "A"; with an empty title it gives " - B".
     */
    private void setCompositeTitle() {
        StringBuffer titleBuf = new StringBuffer();

        if (titleText != null && titleText.length() > 0)
          titleBuf.append(titleText);

        if (subTitleText != null && subTitleText.length() > 0) {
          if (titleSeparator != null && titleSeparator.length() > 0)
            titleBuf.append(titleSeparator);
          titleBuf.append(subTitleText);
        }

        graphTitle = titleBuf.toString();
    }  

    /**
     * Handles the property view's Maximize, Minimize and Restore events by moving the split pane
     * divider.
     */
    private class PropertyViewListener implements CellPropertyViewListener {

      public void cellPropertyViewEventReceived(CellPropertyViewEvent evt) {
        if (evt.getEventType() == "Maximize") {
          // Saves the divider as a fraction before moving it, e.g. 480 of 600 pixels gives 0.8.
          // Setting the divider to 0 gives the property view the whole pane, and disabling the
          // split pane stops it from being dragged.
          lastPropertiesDividerLocation = (double)propertiesSplitPane.getDividerLocation() / (double)propertiesSplitPane.getHeight();
          propertiesSplitPane.setDividerLocation(0);
          propertiesSplitPane.setEnabled(false);
        }
        else if (evt.getEventType() == "Minimize") {
          propertiesSplitPane.setEnabled(false);
          lastPropertiesDividerLocation = (double)propertiesSplitPane.getDividerLocation() / (double)propertiesSplitPane.getHeight();
          // Leaves only the property view's title bar showing, e.g. a 600-pixel pane with an
          // 8-pixel divider and a 20-pixel title bar puts the divider at 572.
          int location = (int)((propertiesSplitPane.getSize().getHeight() - propertiesSplitPane.getDividerSize()) - propertiesView.getTitleBarHeight());
          propertiesSplitPane.setDividerLocation(location);
        }
        else if (evt.getEventType() == "Restore") {
          // restore the last divider location
          propertiesSplitPane.setEnabled(true);
          // A saved fraction of 0 or less is not restored, so the divider stays where it is.
          if (lastPropertiesDividerLocation > 0)
            propertiesSplitPane.setDividerLocation(lastPropertiesDividerLocation);
        }
      }
    
    }
    

      
    /**
     * Overrides some methods of the JGraphFacade which add special functionality
     * to the layout.
     */
    private class EntityGraphFacade extends JGraphFacade 
    {
    
    /**
     * Wraps the given roots of the graph so layouts act only on them; layoutGraph passes every
     * root of the current model.
     */
    public EntityGraphFacade(JGraph graph, Object[] roots) {
      super(graph, roots);
    }



     /**
       * Auto layout will also move any locked cell, so make sure that if the
       * cell is locked, that facade.isMoveable(cell) is false.
       */
       public boolean isMoveable(Object cell) {
         // Layouts skip any cell this returns false for, so a locked BaseGraphCell stays where it
         // is; other cells use the library default.
         if (cell instanceof BaseGraphCell)
           return ! ((BaseGraphCell)cell).isLocked();
         else
           return super.isMoveable(cell);
       }
    
    }
    
    /**
     * Combo box entry holding a bounds percentage; toString gives the text the combo shows, e.g.
     * 200 displays as "200% ".
     */
    private class BoundsComboBoxItem
    {
      private int value;
      
      public BoundsComboBoxItem(int value)
      {
        this.value = value;
      }
      
      public int getValue() {return this.value;}
      
      public String toString()
      {
        return (this.value + "% ");
      }
      
    }
    
    
    /**
     * Only the split pane is revalidated, so it must already exist; it is created by the first
     * completed build.
     */
    public void refreshView() {
        propertiesSplitPane.revalidate();
    }         
}
