/*
 * Runs the tutorial version of the pool screen, building the stage in the same layered way but
 * with GameEngineTutorial and tutorial mid and stick views. It always uses background 1, hides the
 * button, up and cue groups of GameView, starts looping background music and adds no back-key
 * handling. Aiming uses the raw touch point, and a tap replaces forceTarget directly. render() and
 * hide() step and dispose the tutorial engine like the main screen.
 */
package com.garrevio.world.pool.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.utils.Align;
import com.garrevio.world.pool.Config;
import com.garrevio.world.pool.PoolBase;
import com.garrevio.world.pool.PoolGame;
import com.garrevio.world.pool.actor.BallData;
import com.garrevio.world.pool.actor.BoardData;
import com.garrevio.world.pool.data.RawEdgeData;
import com.garrevio.world.pool.engine.BoardBuilder;
import com.garrevio.world.pool.engine.EntityMethod2;
import com.garrevio.world.pool.engine.GameGroup;
import com.garrevio.world.pool.engine.GameStateData;
import com.garrevio.world.pool.engine.tuto.GameEngineTutorial;
import com.garrevio.world.pool.sound.SoundPlayer;
import com.garrevio.world.pool.view.GameMidStickViewTutorial;
import com.garrevio.world.pool.view.GameMidViewTutorial;
import com.garrevio.world.pool.view.GameUpView;
import com.garrevio.world.pool.view.GameView;
import com.qs.assets.AssetsValues;
import com.qs.stage.ShipeiStage;

import java.io.File;

public class GameScreenTutorial extends ScreenAdapter {


	private GameGroup gameGroup;



	GameEngineTutorial gameEngine;


	private GameView gameView;

	public ShipeiStage stage;


	@Override
	public void show() {


		// The keyDown override only calls super, so keys behave as in ShipeiStage.
		stage=new ShipeiStage(PoolBase.getShipeiExtendViewport(),PoolGame.getGame().batch){

			@Override
			public boolean keyDown(int keyCode) {
				return super.keyDown(keyCode);
			}
		};



		GameStateData.init();

		if(PoolBase.getBase().levelFile!=null){
			loadLevel(PoolBase.getBase().levelFile);

		}


		SoundPlayer.instance.loopMusic("sounds/2D Pool BGM30s.ogg");






		gameView=new GameView();

		gameView.findActor("group_button").setVisible(false);
		gameView.findActor("group_up").setVisible(false);
		gameView.findActor("cue_button").setVisible(false);

		// The background index is fixed at 1, so the board file name needs no numeric suffix here.
		Actor back=BoardBuilder.createBack(1).findActor("back");

		back.setOrigin(Align.center);
		back.setScale(stage.getModScale());
		stage.addActor(back);

		//代理
		final Actor hitActor=new Actor(){
			// Accepts touches up to 1000 local units beyond the table so drags begin outside it
			// too.
			public Actor hit (float x, float y, boolean touchable) {
				if (touchable && this.getTouchable() != Touchable.enabled) return null;
				if (!isVisible()) return null;
				return x >= -1000 && x < this.getWidth()+1000 && y >= -1000 && y < this.getHeight()+1000 ? this : null;
			}
		};
		hitActor.setSize(Config.TABLE_WIDTH, Config.TABLE_HEIGHT);
		hitActor.setOrigin(Align.center);
		hitActor.setScale(Math.min(0.34118468f,0.3421118f));
		hitActor.setPosition(640,360, Align.center);

		stage.addActor(hitActor);

		ActorGestureListener listener=new ActorGestureListener(){

			public void pan (InputEvent event, float x, float y, float deltaX, float deltaY) {

				if(GameStateData.instance.tutostate==1||GameStateData.instance.tutostate==-1){

				}else{
					return;
				}

				if(event.getPointer()!=0) return;
				Vector2 pwhite=EntityMethod2.getComponentPosition(GameStateData.instance.white);
				//取white center点

				Vector2 dest=new Vector2(x-deltaX,y-deltaY).sub(pwhite);

				// Without an offset from the ball center, the swept angle per unit of drag grows
				// as the finger nears the white ball.
				Vector2 origin=new Vector2(x,y).sub(pwhite);

				float angle=dest.angle(origin);
				if(GameStateData.instance.onShootLineBall){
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
				super.tap(event, x, y, count, button);

			}

			private void computeLine(float x, float y) {

				if (x < 0) { return;}
				if (x > Config.TABLE_WIDTH) { return;}
				if (y < 0) { return;}
				if (y > Config.TABLE_HEIGHT) { return;}

				Vector2 pwhite=EntityMethod2.getComponentPosition(GameStateData.instance.white);

				// The aim becomes the unit vector from the white ball to the tap, e.g. ball at
				// (100,100) and tap at (100,200) gives (0,1).
				GameStateData.instance.forceTarget.set(x, y);
				GameStateData.instance.forceTarget.sub(pwhite);
				GameStateData.instance.forceTarget.nor();
				GameStateData.instance.needUpdateShootline=true;
			}

		};
		listener.getGestureDetector().setTapSquareSize(10);
		hitActor.addListener(listener);

		//设置

		gameView.findActor("group_force").setVisible(true);
		gameView.findActor("group_aim").setVisible(true);






		Group  boardGroup;

		boardGroup=   BoardBuilder.createGroup2(GameStateData.instance.boardData.filepath);




		//载入group#####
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

		gameEngine=new GameEngineTutorial(gameGroup,gameGroup2,gameGroup3);


		Actor boardhole=boardGroup.findActor("boardhole");

		if(boardhole!=null){
			stage.addActor(boardhole);
		}





		if(BoardBuilder.boardType==2){
			stage.addActor(gameGroup3);
		}



		if(boardGroup.findActor("board")!=null){
			stage.addActor( boardGroup.findActor("board"));
		}



		// gameView is added before gameMidView and gameGroup here, so those draw over it.
		stage.addActor(gameView);



		GameMidViewTutorial gameMidView=new GameMidViewTutorial(gameEngine);

		stage.addActor(gameMidView);

		stage.addActor(gameGroup);



		if(boardGroup.findActor("boardfront")!=null){
			Actor boardfront= boardGroup.findActor("boardfront");
			boardfront.setTouchable(Touchable.disabled);
			stage.addActor(boardfront);
		}






		Gdx.input.setInputProcessor(stage);

		stage.addActor(new GameMidStickViewTutorial(gameEngine));


		//向上球信息

		stage.addActor(new GameUpView(null));





		if(AssetsValues.performance>=1){
			
			final Actor blackoffActor=   BlackBackUtils.blackoffActor(stage.getWidth(), stage.getHeight());
			
			if(blackoffActor!=null){
				
				stage.addActor(blackoffActor);
				
			}
			
			
		}


	}

	@Override
	public void render(float delta) {


		// The delta is capped at 1/30 s for both steps, and the engine runs first.
		gameEngine.render(Math.min(delta, 1/30f));

		stage.act(Math.min(delta, 1/30f));

		Gdx.gl.glClearColor( 100/255f, 149/255f, 237/255f, 1);
		Gdx.gl.glClear(Gdx.gl.GL_COLOR_BUFFER_BIT);

		stage.draw();





	}


	@Override
	public void hide() {
		super.hide();

		gameEngine.dispose();




	}

	@Override
	public void resize(int width, int height) {
		stage.getViewport().update(width, height);
	}

	public void loadLevel(FileHandle file) {
		// Uses the same file format as the main screen; a row with fewer than two cells throws
		// ArrayIndexOutOfBoundsException and a non-numeric cell throws NumberFormatException,
		// which leaves the level half loaded.
		String[] level=file.readString("GBK").replaceAll("\r\n", "\n").replaceAll("\r", "\n").split("\n");

		String[][] parsedLevel=new String[level.length][];
		for(int i=0;i<level.length;i++){
			parsedLevel[i]=level[i].split("\t");
		}


		//得到boarder
		String filename=parsedLevel[0][0];

		if(filename.equals("")){
			GameStateData.instance.boardData=BoardData.defaultBoardData;
		}else{
			String[] split=filename.split("\\\\");
			filename=split[split.length-1];
			FileHandle boardxml=new FileHandle(new File(filename));//取路径最后一段
			PoolBase.getBase().boardFile=boardxml;
			GameStateData.instance.boardData=new BoardData(boardxml);
			GameStateData.instance.rawEdgeData=new RawEdgeData(boardxml.name());
		}


		GameStateData.instance.whitePosition.set(Float.parseFloat(parsedLevel[1][0]), Float.parseFloat(parsedLevel[1][1]));

		for(int i=2;i<parsedLevel.length;i++){
			Vector2 position=new Vector2(Float.parseFloat(parsedLevel[i][0]),Float.parseFloat(parsedLevel[i][1]));
			int number=0;
			if(parsedLevel[i].length>=3){
				number=Integer.parseInt(parsedLevel[i][2]);
			}else{
				number=MathUtils.random(1, 15);
			}

			BallData ballData=new BallData(position,number);

			GameStateData.instance.ballPositions.add(ballData);
		}

	}




}
