/*
 * Builds and runs the main pool play screen on one ShipeiStage. show() resets the shared
 * GameStateData, fills it from a tab-separated level file when one is set, then stacks the
 * background, an enlarged touch actor, the board layers, the three table-scaled groups handed to
 * GameEngine, and the HUD views. The gesture listener only writes aiming values into GameStateData
 * (aim vector, tap target, redraw flag), and the engine and views read them from there. render()
 * advances the engine and then the stage, and hide() disposes the engine.
 */
package com.garrevio.world.pool.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.utils.Align;
import com.garrevio.world.pool.Config;
import com.garrevio.world.pool.PoolBase;
import com.garrevio.world.pool.PoolGame;
import com.garrevio.world.pool.PoolSetting;
import com.garrevio.world.pool.actor.BallData;
import com.garrevio.world.pool.actor.BoardData;
import com.garrevio.world.pool.data.FlurryData;
import com.garrevio.world.pool.data.LevelData;
import com.garrevio.world.pool.data.RawEdgeData;
import com.garrevio.world.pool.engine.BoardBuilder;
import com.garrevio.world.pool.engine.EntityMethod2;
import com.garrevio.world.pool.engine.GameEngine;
import com.garrevio.world.pool.engine.GameGroup;
import com.garrevio.world.pool.engine.GameStateData;
import com.garrevio.world.pool.panel.PausePanel;
import com.garrevio.world.pool.panel.StickPanel;
import com.garrevio.world.pool.view.BannerView;
import com.garrevio.world.pool.view.ContinueView;
import com.garrevio.world.pool.view.GameMidStickView;
import com.garrevio.world.pool.view.GameMidView;
import com.garrevio.world.pool.view.GameUpView;
import com.garrevio.world.pool.view.GameView;
import com.garrevio.world.pool.view.LoseView;
import com.garrevio.world.pool.view.WinView;
import com.qs.assets.AssetsValues;
import com.qs.assets.MyAssets;
import com.qs.stage.ShipeiStage;

import java.io.File;

public class GameScreen2  extends ScreenAdapter {


	private GameGroup gameGroup;

	public ShipeiStage stage;

	GameEngine gameEngine;

	private GameView gameView;

	/**
	 * Downward shift in stage units applied to every table layer when PoolSetting.debug4 is set.
	 */
	float xuanchuanymod=30;

	@Override
	public void show() {
		PoolGame.getGame().platformAll.doodleHelper.showBanner(true); /////// 显示banner

		FlurryData.instance.levelfirst=true;


		stage=new ShipeiStage(PoolBase.getShipeiExtendViewport(),PoolGame.getGame().batch);

		stage.addListener(new InputListener(){
			@Override
			public boolean keyDown(InputEvent event, int keycode) {
				if(keycode==Keys.BACK||keycode==131){

					// close the topmost panel, or do nothing if a result view is showing
					boolean ch=false;
					// Scans from the last child down because later-added actors are drawn on top,
					// and the first match ends the scan, so one key press closes at most one
					// panel.
					for(int i=stage.getRoot().getChildren().size-1;i>=0;i--){
						if(stage.getRoot().getChildren().get(i) instanceof PausePanel){
							((PausePanel)stage.getRoot().getChildren().get(i)).hide();
							ch=true;
							break;
						}
						if(stage.getRoot().getChildren().get(i) instanceof StickPanel){
							((StickPanel)stage.getRoot().getChildren().get(i)).hide();
							ch=true;
							break;
						}
						if(stage.getRoot().getChildren().get(i) instanceof WinView){
							ch=true;
							break;
						}
						if(stage.getRoot().getChildren().get(i) instanceof LoseView){
							ch=true;
							break;
						}
						if(stage.getRoot().getChildren().get(i) instanceof ContinueView){
							ch=true;
							break;
						}
					}

					// A new PausePanel opens only when none of the five kinds is on the stage, and
					// status becomes pause only from shooting, so other states are left as they
					// are.
					if(ch==true){
					}else{

						stage.addActor(new PausePanel());

						if(GameStateData.instance.status.equals("shooting")){
							GameStateData.instance.status="pause";
						}



					}

				}
				// InputListener.keyDown returns false by default, so the key event is not marked
				// handled.
				return super.keyDown(event, keycode);
			}

		});


		// Must run before loadLevel and before anything below reads GameStateData.instance, since
		// loadLevel writes into that instance; with no level file, board and balls are whatever
		// init() left.
		GameStateData.init();

		if(PoolBase.getBase().levelFile!=null){
			loadLevel(PoolBase.getBase().levelFile);

		}
		
		
		

		gameView=new GameView();




		
		// The board path needs an underscore followed by an integer, e.g. board_2 selects
		// background 2; a path without one makes the split index or the parseInt throw.
		Actor back=BoardBuilder.createBack(Integer.parseInt(GameStateData.instance.boardData.filepath.split("_")[1])).findActor("back");
		back.setOrigin(Align.center);
		back.setScale(stage.getModScale());
		stage.addActor(back);



		// touch area larger than the table, receives the aiming gestures
		final Actor hitActor=new Actor(){
			// Accepts points up to 1000 local units outside each edge, so drags that start off the
			// table still reach the gesture listener; at scale 0.34118468 that is about 341 stage
			// units.
			public Actor hit (float x, float y, boolean touchable) {
				if (touchable && this.getTouchable() != Touchable.enabled) return null;
				if (!isVisible()) return null;
				return x >= -1000 && x < this.getWidth()+1000 && y >= -1000 && y < this.getHeight()+1000 ? this : null;
			}
		};
		hitActor.setSize(Config.TABLE_WIDTH, Config.TABLE_HEIGHT);
		hitActor.setOrigin(Align.center);
		// Math.min of the two constants is 0.34118468; hitActor and all three game groups use the
		// same size, scale and center, so listener coordinates are the table coordinates the
		// engine uses.
		hitActor.setScale(Math.min(0.34118468f,0.3421118f));
		hitActor.setPosition(640,360, Align.center);
		if(PoolSetting.debug4){
			hitActor.setY(hitActor.getY()-xuanchuanymod);
		}

		stage.addActor(hitActor);

		ActorGestureListener listener=new ActorGestureListener(){

			public void pan (InputEvent event, float x, float y, float deltaX, float deltaY) {

				// Aiming is accepted only while tutostate is 1 or -1; any other value ignores the
				// drag.
				if(GameStateData.instance.tutostate==1||GameStateData.instance.tutostate==-1){

				}else{
					return;
				}

				if(event.getPointer()!=0) return;
				Vector2 pwhite=EntityMethod2.getComponentPosition(GameStateData.instance.white);

				// touch point relative to the white ball, pushed 20 units along the aim direction
				Vector2 origin=new Vector2(x,y).sub(pwhite);
				// The signed angle between the touch vector and the aim decides the side: within
				// plus or minus 90 degrees the touch is in front of the ball and is pushed further
				// forward, otherwise further back, so its component along the aim is at least 20
				// long; e.g. a touch 5 units ahead becomes 25.
				float originangle=origin.angle(GameStateData.instance.forceTarget);
				if(originangle>-90&&originangle<90){
					origin.add(new Vector2(GameStateData.instance.forceTarget).setLength(20));
				}else{
					origin.sub(new Vector2(GameStateData.instance.forceTarget).setLength(20));
				}

				x=origin.x+pwhite.x;
				y=origin.y+pwhite.y;

				// The previous touch point is this shifted point minus the drag delta, and
				// dest.angle(origin) is the angle the finger swept around the white ball since the
				// last event, applied as a rotation of the aim.
				Vector2 dest=new Vector2(x-deltaX,y-deltaY).sub(pwhite);

				float angle=dest.angle(origin);
				if(GameStateData.instance.onShootLineBall){
					// Quarters the rotation for finer aiming, e.g. an 8 degree sweep turns the aim
					// by 2 degrees.
					angle=angle/4;
				}
				GameStateData.instance.forceTarget.rotate(angle);

				GameStateData.instance.needUpdateShootline=true;
				super.pan(event, x, y, deltaX, deltaY);

			}

			public void tap (InputEvent event, float x, float y, int count, int button) {
				if(GameStateData.instance.tutostate==1||GameStateData.instance.tutostate==-1){

				}else{
					return;
				}

				if(event.getPointer()!=0) return;
				computeLine(x,y);
				System.out.println(x+" "+y);
				super.tap(event, x, y, count, button);

			}
			private void computeLine(float x, float y) {

				// Taps outside the table rectangle in local coordinates are dropped, even though
				// the hit area accepts them.
				if (x < 0) { return;}
				if (x > Config.TABLE_WIDTH) { return;}
				if (y < 0) { return;}
				if (y > Config.TABLE_HEIGHT) { return;}

				Vector2 pwhite=EntityMethod2.getComponentPosition(GameStateData.instance.white);

				// Leaves forceTarget untouched and stores the unit direction from the white ball
				// to the tap in forceTargetTap, with forceTap raised so the reading code knows a
				// tap is pending.
				GameStateData.instance.forceTargetTap.set(x, y);
				GameStateData.instance.forceTargetTap.sub(pwhite);
				GameStateData.instance.forceTargetTap.nor();
				GameStateData.instance.forceTap=true;
				GameStateData.instance.needUpdateShootline=true;
			}

		};
		// Touches that move outside this tap square count as a pan instead of a tap.
		listener.getGestureDetector().setTapSquareSize(10);
		hitActor.addListener(listener);

		gameView.findActor("group_force").setVisible(true);
		gameView.findActor("group_aim").setVisible(true);






		Group  boardGroup;

		boardGroup=   BoardBuilder.createGroup2(GameStateData.instance.boardData.filepath);




		gameGroup=new GameGroup();
		gameGroup.setOrigin(Align.center);
		gameGroup.setScale(Math.min(0.34118468f,0.3421118f));
		gameGroup.setPosition(640,360, Align.center);


		Group gameGroup2=new Group();
		gameGroup2.setTouchable(Touchable.disabled);
		gameGroup2.setSize(Config.TABLE_WIDTH, Config.TABLE_HEIGHT);
		gameGroup2.setOrigin(Align.center);
		gameGroup2.setScale(Math.min(0.34118468f,0.3421118f));
		gameGroup2.setPosition(640,360, Align.center);

		Group gameGroup3=new Group();
		gameGroup3.setTouchable(Touchable.disabled);
		gameGroup3.setSize(Config.TABLE_WIDTH, Config.TABLE_HEIGHT);
		gameGroup3.setOrigin(Align.center);
		gameGroup3.setScale(Math.min(0.34118468f,0.3421118f));
		gameGroup3.setPosition(640,360, Align.center);

		gameEngine=new GameEngine(gameGroup,gameGroup2,gameGroup3);


		// Board pieces are moved one by one onto the stage, so draw order is the order of addActor
		// calls below: hole, gameGroup3, board, gameMidView, gameGroup, boardfront, gameGroup2,
		// then the HUD.
		Actor boardhole=boardGroup.findActor("boardhole");

		if(boardhole!=null){
			stage.addActor(boardhole);
		}





		// gameGroup3 is still passed to the engine for other board types but is never added to the
		// stage, so nothing in it is drawn.
		if(BoardBuilder.boardType==2){
			stage.addActor(gameGroup3);
		}else{

		}



		



		Actor board= boardGroup.findActor("board");
		if(board!=null){

			if(PoolSetting.debug4){
				// The debug4 shift of xuanchuanymod must be applied equally to hitActor, board,
				// gameMidView, gameGroup, boardfront and gameGroup2 to keep them aligned.
				board.setY(board.getY()-xuanchuanymod);
			}

			stage.addActor( board);
		}

		// The overlay is drawn above the board and below gameMidView and gameGroup.
		if(PoolSetting.debug5){
			if(PoolGame.getGame().gameid==11||PoolGame.getGame().gameid==29){
				// green full-screen overlay
				Texture t=MyAssets.getManager().get("tongyong/white.png");

				NinePatch np=new NinePatch(t,1,1,1,1);

				Image overlay=new Image(np);
				overlay.setSize(stage.getWidth(), stage.getHeight());
				overlay.setPosition(640, 360, Align.center);
				overlay.setColor(0, 1, 0, 1);
				overlay.setTouchable(Touchable.disabled);
				stage.addActor(overlay);
			}
		}

		

		GameMidView gameMidView=new GameMidView(gameEngine);
		
		if(PoolSetting.debug4){
			gameMidView.setY(gameMidView.getY()-xuanchuanymod);
		}

		stage.addActor(gameMidView);

		if(PoolSetting.debug4){
			gameGroup.setY(gameGroup.getY()-xuanchuanymod);
		}

		stage.addActor(gameGroup);

		// && binds tighter than ||, so this is the same debug5 with gameid 11 or 29 case as the
		// overlay, and in that case boardfront is left out.
		if(PoolSetting.debug5&&PoolGame.getGame().gameid==11 ||
				PoolSetting.debug5&&PoolGame.getGame().gameid==29){

		}else{
			Actor boardfront= boardGroup.findActor("boardfront");
			if(boardfront!=null){
				boardfront.setTouchable(Touchable.disabled);
				if(PoolSetting.debug4){
					boardfront.setY(boardfront.getY()-xuanchuanymod);
				}
				stage.addActor(boardfront);
			}
		}





		if(PoolSetting.debug4){
			gameGroup2.setY(gameGroup2.getY()-xuanchuanymod);
		}

		stage.addActor(gameGroup2);



		stage.addActor(gameView);

		Gdx.input.setInputProcessor(stage);


		stage.addActor(new GameMidStickView(gameEngine));

		// Without debug5 GameUpView is always added; with debug5 only for the six listed gameids.
		if(PoolSetting.debug5){
			if(PoolGame.getGame().gameid==22||PoolGame.getGame().gameid==23
					||PoolGame.getGame().gameid==24||PoolGame.getGame().gameid==25
					||PoolGame.getGame().gameid==27||PoolGame.getGame().gameid==28){
				stage.addActor(new GameUpView(gameEngine));
			}
		}else{
			stage.addActor(new GameUpView(gameEngine));
		}



		FlurryData.instance.firstEnter(PoolGame.getGame().gameid);
		
		stage.addActor(new BannerView());
		
		
		// Setting sticktuto to 2 means the stick panel opens on one entry only; the banner is
		// hidden while it is open and shown again from onclose.
		if(LevelData.instance.sticktuto==1){
			
			LevelData.instance.updateStickTuto(2);
			
			stage.addActor(new StickPanel(15){

				
				@Override
				protected void onclose() {
					
					PoolGame.getGame().platformAll.doodleHelper.showBanner(true); ///关闭的时候启用banner
					
				}
				
			});
			
			PoolGame.getGame().platformAll.doodleHelper.showBanner(false);///添加 stickpanel 时关闭banner
			
		}


		
		// The black actor goes on top of everything; a null result adds nothing.
		if(AssetsValues.performance>=1){
			
			final Actor blackoffActor=   BlackBackUtils.blackoffActor(stage.getWidth(), stage.getHeight());
			
			if(blackoffActor!=null){
				
				stage.addActor(blackoffActor);
				
			}
			
			
		}
		
		


	}

	@Override
	public void render(float delta) {


		// Both steps get the delta capped at 1/30 s, e.g. a 0.1 s stall advances 0.0333 s; the
		// engine steps before stage.act so actors act on this frame's state.
		gameEngine.render(Math.min(delta, 1/30f));

		stage.act(Math.min(delta, 1/30f));

		Gdx.gl.glClearColor( 100/255f, 149/255f, 237/255f, 1);
		Gdx.gl.glClear(Gdx.gl.GL_COLOR_BUFFER_BIT);

		stage.draw();


	}



	@Override
	public void hide() {
		super.hide();

		// Only the engine is disposed here; the stage is kept.
		gameEngine.dispose();




	}

	@Override
	public void resize(int width, int height) {
		stage.getViewport().update(width, height);
	}

	public void loadLevel(FileHandle file) {
		// Text is decoded as GBK, line endings are normalised and cells split on tabs; split drops
		// trailing empty lines, so a final newline adds no row, but a blank row in the middle
		// makes parseFloat throw.
		String[] level=file.readString("GBK").replaceAll("\r\n", "\n").replaceAll("\r", "\n").split("\n");

		String[][] parsedLevel=new String[level.length][];
		for(int i=0;i<level.length;i++){
			parsedLevel[i]=level[i].split("\t");
		}


		// first cell: board file
		String filename=parsedLevel[0][0];

		// An empty first line still yields one empty cell, which selects the default board.
		if(filename.equals("")){
			GameStateData.instance.boardData=BoardData.defaultBoardData;
		}else{
			// Keeps only the part after the last backslash, e.g. boards\board_2.xml becomes
			// board_2.xml, which java.io.File resolves against the working directory.
			String[] split=filename.split("\\\\");
			filename=split[split.length-1];
			FileHandle boardxml=new FileHandle(new File(filename));// last path segment only
			PoolBase.getBase().boardFile=boardxml;
			GameStateData.instance.boardData=new BoardData(boardxml);
			GameStateData.instance.rawEdgeData=new RawEdgeData(boardxml.name());
		}


		// Row 1 holds the white ball x and y; rows 2 and on hold x, y and an optional ball number.
		GameStateData.instance.whitePosition.set(Float.parseFloat(parsedLevel[1][0]), Float.parseFloat(parsedLevel[1][1]));

		for(int i=2;i<parsedLevel.length;i++){
			Vector2 position=new Vector2(Float.parseFloat(parsedLevel[i][0]),Float.parseFloat(parsedLevel[i][1]));
			int number=0;
			if(parsedLevel[i].length>=3){
				number=Integer.parseInt(parsedLevel[i][2]);
			}else{
				// A missing number is drawn at random from 1 to 15 inclusive, e.g. the row 120 and
				// 80 with no third cell gives a random ball at (120, 80).
				number=MathUtils.random(1, 15);
			}

			BallData ballData=new BallData(position,number);

			GameStateData.instance.ballPositions.add(ballData);
		}

	}




}
