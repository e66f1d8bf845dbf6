package com.velrivio;

import com.velrivio.example.Start;

import java.io.OutputStream;
import java.io.PrintStream;
import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

/** A fresh start for each test: the entrypoints called and a stand-in world with a player in it. */
abstract class WorldTest {
	final Start start = new Start(new PrintStream(OutputStream.nullOutputStream()));
	final ServerLevel level = start.level;
	final ServerPlayer player = start.player;

	/** Runs the start's text commands, one a line. */
	void run(String... lines) {
		for (String line : lines) {
			start.run(line.split(" "));
		}
	}

	/** Runs a spawn command and returns the entity it added. */
	@SuppressWarnings("unchecked")
	<T extends Entity> T spawn(String line) {
		run("spawn " + line);
		return (T) level.entities().get(level.entities().size() - 1);
	}

	@SuppressWarnings("unchecked")
	<T extends Entity> List<T> all(EntityType<T> type) {
		return level.entities().stream().filter(e -> e.getType() == type && !e.isRemoved()).map(e -> (T) e).toList();
	}
}
