/*
 * Builds and shows a window with tabbed plot pages above a footer holding Pause, Resume and Exit
 * buttons and a readout of step and time. Each monitor becomes a tab whose PlotContext2D is drawn
 * in a 400 by 300 plot component. While the footer is built, an inner observer is registered with
 * the simulation to refresh the readout every ten steps. The buttons drive the simulation through
 * stop, start and finish.
 */
package ccs.phys.mdfw.observer;

import ccs.comp.TabPanel;
import ccs.comp.ngraph.AWTPlotComponent;
import ccs.comp.ngraph.PlotContext2D;
import ccs.comp.ngraph.SquarePlotRenderer2D;
import ccs.comp.ngraph.SquarePlotRenderingParam;
import ccs.phys.mdfw.SimulationSystem;
import ccs.phys.mdfw.SystemObserver;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Component;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * モニタ画面表示用のフレーム
 *
 */
public class MonitorFrame
	extends Panel
{
	private SimulationSystem system;
	private TabPanel tab = new TabPanel();
	
	private Button pauseButton;
	private Button resumeButton;
	private Button exitButton;

	private Label stepLabel;
	private Label timerLabel;

	private Frame frame;
	
	public MonitorFrame(SimulationSystem system) {
		super(new BorderLayout());
		this.system = system;
		
		add("Center", tab);
		add("South", initFooter());

		frame = new Frame("Monitor Frame");
		frame.add(this);
		frame.setSize(500, 400);
		frame.show();
	}

	public Frame getFrame() { return frame; }
	
	//////////////////////////////////////////////////
	// 画面エリア作成

	private Component initFooter() {
		Panel panel = new Panel(new BorderLayout());
		panel.add("Center", initButton());
		panel.add("East", initStatus());
		return panel;
	}
	
	private Component initStatus() {
		Panel panel = new Panel();
		
		panel.add(new Label("Step Count:"));
		stepLabel = new Label("0");
		panel.add(stepLabel);
		
		panel.add(new Label("  MD Time:"));
		timerLabel = new Label("0");
		panel.add(timerLabel);
		
		// Registering the observer here links the readout to the simulation as soon as the footer
		// exists.
		system.addObserver(new StepObserver());
		return panel;
	}
	
	/**
	 * Every ten steps it writes the observer's own step count and the simulation time into the
	 * labels.
	 */
	class StepObserver extends SystemObserver {
		StepObserver() {
			setObservationInterval(10);
		}

		public void observe(SimulationSystem sys) {
			stepLabel.setText(Long.toString(getStepCount()));
			timerLabel.setText(Double.toString(sys.getCurrentTime()));
		}
	}
		
	private Component initButton() {
		Panel panel = new Panel(new GridLayout(1, 3));

		pauseButton = new Button("Pause");
		pauseButton.addActionListener(pauseAction);
		panel.add(pauseButton);

		resumeButton = new Button("Resume");
		// Resume starts disabled; the pause and resume actions swap which of the two buttons is
		// enabled.
		resumeButton.setEnabled(false);
		resumeButton.addActionListener(resumeAction);
		panel.add(resumeButton);

		exitButton = new Button("Exit");
		exitButton.addActionListener(exitAction);
		panel.add(exitButton);

		return panel;
	}

	//////////////////////////////////////////////////
	// ボタンアクション

	private ActionListener pauseAction = 
		new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				pauseButton.setEnabled(false);
				resumeButton.setEnabled(true);
				system.stop();
			}
		};

	private ActionListener resumeAction = 
		new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				pauseButton.setEnabled(true);
				resumeButton.setEnabled(false);
				system.start();
			}
		};

	private ActionListener exitAction = 
		new ActionListener() {
			// Stops the simulation, checks every 50 ms until it reports stopped, then calls finish
			// and exits the JVM.
			public void actionPerformed(ActionEvent e) {
				exitButton.setEnabled(false);
				system.stop();
				
				try {
					while (!system.isStoped()) {
						Thread.sleep(50);
					}
				} catch (InterruptedException ie) { ie.printStackTrace(); }
				
				system.finish();
				System.exit(0);
			}
		};

	////////////////////////////////////////////////////////////

	public void addMonitor(Component comp, String title) {
		tab.addPage(comp, title);
		// Packs the frame again so it resizes to fit the new tab.
		if (frame != null) frame.pack();
		else doLayout();
	}
		
	/**
	 * Calls the monitor's getPlotContext, which for the monitors here also starts their live
	 * plotting, and uses the monitor title as the tab name.
	 */
	public PlotContext2D addMonitor(RealTimeMonitor mon) {
		return addMonitor(mon.getPlotContext(), mon.getTitle());
	}
	
	public PlotContext2D addMonitor(PlotContext2D plotContext, 
							  String title) 
	{
		SquarePlotRenderingParam param = new SquarePlotRenderingParam();
		param.legendVarticalPosition = -1;
		param.legendHorizontalPosition = -1; 
		
		SquarePlotRenderer2D renderer = new SquarePlotRenderer2D(plotContext, param);
			
		// Each tab gets its own component that draws this single renderer; the context is returned
		// to the caller.
		AWTPlotComponent pc = new AWTPlotComponent(400, 300);
		pc.addRenderer(renderer);
		
		addMonitor(pc, title);
		return plotContext;
	}	
}
